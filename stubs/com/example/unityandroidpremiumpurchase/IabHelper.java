//Google Play billing stand-in: unpaid until a test adds the sku to paid; its details are its id.
package com.example.unityandroidpremiumpurchase;

import android.app.*;
import android.content.*;
import java.util.*;

public class IabHelper {
	static final Set<String> paid = new HashSet<>();

	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inventory); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase purchase); }

	public IabHelper(Context ctx, String key) {}

	/**
	 * Reports success at once on the calling thread, unlike the Play billing sample helper, which
	 * finishes setup only after its billing service connects.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(null));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(null), new Inventory());
	}

	public void launchPurchaseFlow(Activity act, String sku, int request, OnIabPurchaseFinishedListener listener, String payload) {
		if (paid.contains(sku)) listener.onIabPurchaseFinished(new IabResult(null), new Purchase(sku));
		else listener.onIabPurchaseFinished(new IabResult("Unpaid: " + sku), null);
	}

	public void handleActivityResult(int request, int result, Intent data) {}

	public void dispose() {}
}

class IabResult {
	String mMessage;
	IabResult(String failure) { mMessage = failure; }
	boolean isSuccess() { return mMessage == null; }
	boolean isFailure() { return !isSuccess(); }
	String getMessage() { return mMessage; }
	public String toString() { return mMessage; }
}

class Inventory {
	String getSkuDetails(String sku) { return IabHelper.paid.contains(sku) ? sku : null; }
}

class Purchase {
	String mSku;
	Purchase(String sku) { mSku = sku; }
	String getSku() { return mSku; }
}
