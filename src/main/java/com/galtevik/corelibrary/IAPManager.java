/*
 * Runs the in-app purchase flow as a state machine that update polls, backed by the stored records
 * in PurchaseHistory. initializeIAP loads the history, fulfills or restores anything left
 * incomplete, then sets attemptSetup so the next update asks the platform to set up billing.
 * Platform callbacks move state onward by assigning the public field. requestPurchase either
 * starts a purchase at once or stores the sku so that update starts it once state reaches
 * readyForPurchase. onPurchaseSucess and onInventoryItemFound append records that a later
 * completeOrders pass hands to the platform.
 */
package com.galtevik.corelibrary;

import com.badlogic.gdx.utils.Array;
import com.galtevik.idlelootquest.utilities.D;
import com.galtevik.idlelootquest.utilities.UtilStatics;

public class IAPManager {

    public static IapState state;
    public static PurchaseRecord purchaseRecord;
    public static Array<IAP> iaps;
    public static boolean requestingRestoration;
    public static boolean requestingFulfillment;
    public static Array<PurchaseRecord> purchasesToFulfill;
    public static Array<PurchaseRecord> purchasesToRestore;
    public static boolean attemptPurchaseAfterSetup;
    public static String storedSku;
    public static PurchaseRecord beingPurchased;

    /**
     * The two queues must exist before checkForIncompleteOrders fills them and
     * fulfillAndRestorePurchases drains them.
     */
    public static void initializeIAP(Array<IAP> iapInventory) {
        iaps = iapInventory;

        requestingFulfillment = false;
        requestingRestoration = false;

        purchasesToFulfill = new Array<PurchaseRecord>();
        purchasesToRestore = new Array<PurchaseRecord>();
        PurchaseHistory.initializeResources();
        PurchaseHistory.loadPurchaseHistory();
        PurchaseHistory.checkForIncompleteOrders();
        fulfillAndRestorePurchases();
        state = IapState.attemptSetup;
        attemptPurchaseAfterSetup = false;
    }

    /**
     * Must follow initializeIAP, since switching on a null state throws NullPointerException. Each
     * handled state moves to waitingForIAPSetup before calling the platform, so that call is made
     * once per transition and not on every tick.
     */
    public static void update(){

        switch(state){
            case attemptSetup: {
                state = IapState.waitingForIAPSetup;
                TCL.OS.initializeIAP();
                break;
            }
            case queryInventory: {
                if(UtilStatics.initializationComplete){
                    state = IapState.waitingForIAPSetup;
                    TCL.OS.queryInventory();
                }
                break;
            }
            case emptyInventory: {
                state = IapState.waitingForIAPSetup;
                TCL.OS.emptyInventory();
                break;
            }
            // Waits for UtilStatics.initializationComplete, then re-scans the history so that
            // records added by purchase or inventory callbacks get processed.
            case completeOrders: {
                if(UtilStatics.initializationComplete){
                    PurchaseHistory.checkForIncompleteOrders();
                    fulfillAndRestorePurchases();
                    state = IapState.readyForPurchase;
                }
                break;
            }
            // Nothing here changes this state, so emptyInventory is called on every update until a
            // new state is assigned.
            case waitingForIosInventoryQuery: {
                 TCL.OS.emptyInventory();
                break;
            }
            // Runs the purchase deferred by requestPurchase; its date stays 0 until
            // onPurchaseSucess stamps it.
            case readyForPurchase: {
                if(attemptPurchaseAfterSetup){
                    attemptPurchaseAfterSetup = false;
                    state = IapState.waitingForPurchaseResolution;
                    beingPurchased = new PurchaseRecord(storedSku, 0, false, false);
                    TCL.OS.initiatePurchaseFlow();

                }

            }

        }

    }

    /**
     * Each record is marked fulfilled and restored after its platform call. The queues are then
     * cleared so a later scan cannot hand the same record over twice, and the new flags are
     * persisted.
     */
    private static void fulfillAndRestorePurchases() {
        for(PurchaseRecord pr : purchasesToFulfill){
            TCL.platformInterface.fulfillPurchase(pr);
            pr.fulfilled = true;
            pr.restored = true;
        }
        purchasesToFulfill.clear();
        for(PurchaseRecord pr : purchasesToRestore){
            TCL.platformInterface.restorePurchase(pr);
            pr.fulfilled = true;
            pr.restored = true;
        }
        purchasesToRestore.clear();
        PurchaseHistory.savePurchaseHistory();

    }

    /**
     * Any earlier deferred request is cancelled first. In any state other than readyForPurchase or
     * notSetup, the new request is then dropped.
     */
    public static void requestPurchase(String sku) {
        attemptPurchaseAfterSetup = false;
        D.d("  Purchase requested " + sku);
        if(state==IapState.readyForPurchase){
            TCL.OS.toast("Launching Purchase Interface...");
            D.d("  ready for purchase " + sku);
            state = IapState.waitingForPurchaseResolution;
            beingPurchased = new PurchaseRecord(sku, 0, false, false);
            TCL.OS.initiatePurchaseFlow();
        } else if(state==IapState.notSetup) {
            TCL.OS.toast("Connecting to the Play Store...");
            D.d("  not ready for purchase " + sku);
            attemptPurchaseAfterSetup = true;
            storedSku = sku;
            state = IapState.attemptSetup;
        }
    }

    /**
     * beingPurchased must already be set by a purchase start. The record is saved with fulfilled
     * false, so the next checkForIncompleteOrders queues it for fulfillment.
     */
    public static void onPurchaseSucess(long date) {
        beingPurchased.date = date;
        PurchaseHistory.purchases.add(beingPurchased);
        PurchaseHistory.savePurchaseHistory();
    }

    /**
     * An sku that is not in the inventory counts as non-consumable.
     */
    public static boolean isConsumable(String sku) {
        for(int i=0; i<iaps.size; i++){
            if(iaps.get(i).sku.equals(sku)) return iaps.get(i).consumable;
        }
        return false;
    }

    /**
     * A record matching both sku and date is already known and is ignored. Example: a
     * non-consumable found with date 1000 gets fulfilled true and restored false, so the next scan
     * queues it for restore; a consumable stays unfulfilled and is queued for fulfillment.
     */
    public static void onInventoryItemFound(String sku, long date) {
        for(PurchaseRecord p : PurchaseHistory.purchases){
            if(p.sku.equals(sku) && p.date == date) return;
        }
        D.d("                        item needs attention: "+sku+"   "+date);
        PurchaseRecord pr = new PurchaseRecord(sku, date, false, false);
        if(!isConsumable(sku)){
            pr.fulfilled = true;
        }
        PurchaseHistory.purchases.add(pr);
        PurchaseHistory.savePurchaseHistory();
    }

    public static class IAP {
        public String sku;
        public boolean consumable;

        public IAP(String sku, boolean consumable) {
            this.sku = sku;
            this.consumable = consumable;
        }
    }

    public enum IapState {
        readyForPurchase,
        completeOrders,
        fulfillingPurchase,
        waitingForIAPSetup,
        waitingForPurchaseResolution,
        notSetup,
        queryInventory,
        emptyInventory,
        attemptSetup,
        waitingForIosInventoryQuery,

    }

}
