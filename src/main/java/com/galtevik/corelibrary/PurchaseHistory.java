/*
 * Stores purchase records in libGDX Preferences as a count plus indexed entries. It also sorts
 * incomplete records into IAPManager's fulfill and restore queues. initializeResources must run
 * before loading, and saving does nothing until a load has happened.
 */
package com.galtevik.corelibrary;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

public class PurchaseHistory {

    static Array<PurchaseRecord> purchases;
    public static boolean saveLoaded;
    public static boolean platformHistoryLoaded;

    public static void initializeResources() {
        purchases = new Array<PurchaseRecord>();
        saveLoaded = false;
        platformHistoryLoaded = false;
    }

    /**
     * Reads entries 0 to numPurchases-1; a missing count gives 0 and so an empty history.
     */
    public static void loadPurchaseHistory() {
        Preferences prefs = Gdx.app.getPreferences(PlatformInterface.purchaseHistorySaveName);
        int numPurchases = prefs.getInteger("numPurchases", 0);
        for(int i = 0; i<numPurchases; i++){
            purchases.add(new PurchaseRecord(prefs, i));
        }
        saveLoaded = true;
    }

    /**
     * A record goes to at most one queue: unfulfilled records to fulfillment, fulfilled but
     * unrestored ones to restore. Calling this again before the queues are drained adds
     * duplicates.
     */
    public static void checkForIncompleteOrders() {
        for(int i=0; i<purchases.size; i++){
            if(purchases.get(i).fulfilled == false){
                IAPManager.purchasesToFulfill.add(purchases.get(i));
            } else if(purchases.get(i).restored == false){
                IAPManager.purchasesToRestore.add(purchases.get(i));
            }
        }
    }

    public static void savePurchaseHistory() {
        // Prevents an empty list from being written over the stored history before that history
        // has been read.
        if(saveLoaded){
            Preferences prefs = Gdx.app.getPreferences(PlatformInterface.purchaseHistorySaveName);
            prefs.putInteger("numPurchases", purchases.size);
            for(int i = 0; i<purchases.size; i++){
                purchases.get(i).save(prefs, i);
            }
            prefs.flush();
        }
    }

    /**
     * Matches on sku alone, whatever the record's fulfilled or restored flags.
     */
    public static boolean checkForPurchase(String sku) {
        for(int i=0; i<purchases.size; i++){
            if(purchases.get(i).sku.equals(sku)){
                return true;
            }
        }
        return false;
    }

}
