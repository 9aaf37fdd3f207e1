package com.galtevik.corelibrary;

import com.badlogic.gdx.Preferences;

/**
 * One purchase. Record i is kept in the purchase history prefs under keys ending in i, beside the
 * numPurchases that PurchaseHistory keeps.
 */
public class PurchaseRecord {
	public String sku;
	public long date;
	public boolean fulfilled;
	public boolean restored;

	public PurchaseRecord(String sku, long date, boolean fulfilled, boolean restored) {
		this.sku = sku;
		this.date = date;
		this.fulfilled = fulfilled;
		this.restored = restored;
	}

	public PurchaseRecord(Preferences prefs, int i) {
		this(prefs.getString("sku" + i, ""), prefs.getLong("date" + i, 0), prefs.getBoolean("fulfilled" + i, false), prefs.getBoolean("restored" + i, false));
	}

	public void save(Preferences prefs, int i) {
		prefs.putString("sku" + i, sku);
		prefs.putLong("date" + i, date);
		prefs.putBoolean("fulfilled" + i, fulfilled);
		prefs.putBoolean("restored" + i, restored);
	}
}
