/*
 * Connects a Unity game to Google Play in-app billing through IabHelper and reports every step
 * back to Unity as a text message or an error. Unity first calls InitAndroidPurchaser, which sets
 * up the helper and, on success, queries the inventory. Later PurchasePremiumCurrencyBundle starts
 * a purchase, whose outcome arrives in the static purchase listener. Because mHelper is
 * dereferenced there, a purchase requires a prior init.
 */
package com.example.unityandroidpremiumpurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class AndroidPurchaser extends UnityPlayerActivity  {

	/**
	 * Shared by the static entry points and the activity lifecycle: created on init, disposed and
	 * cleared in onDestroy.
	 */
	static IabHelper mHelper;
	/**
	 * Set on each purchase and read by both listeners; it stays null until the first purchase
	 * starts.
	 */
	public static String CurrentBundleName;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards activity results to the helper so a purchase flow started from this activity
		// can complete.
		if (mHelper != null) mHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
    //Initialize android purchaser when connecting to Google Play.
	public static void InitAndroidPurchaser(Context ctx, String androidKey){
		SendMessageToUnity("Using android key: " + androidKey);
    	mHelper = new IabHelper(ctx, androidKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) 
            {
                if (!result.isSuccess()){
                	SendErrorToUnity ("Failed to set up IAB");
                }
                //Query the inventory:
                else{
                	SendMessageToUnity ("Successfully set up IAB");
                	// The inventory is queried only after setup succeeds.
                	mHelper.queryInventoryAsync(mQueryFinishedListener);
                }
            }
		});
	}

	//Query the inventory if initialized.
	static IabHelper.QueryInventoryFinishedListener 
			mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (result.isFailure()){
				SendErrorToUnity ("Failed to query inventory: " + result.getMessage());
				return;
			}
			// After init alone CurrentBundleName is still null, so this looks up no particular
			// bundle.
			SendMessageToUnity ("Successfully queried inventory for item:" + inventory.getSkuDetails(CurrentBundleName));		
		}
	};
	
	//Tells google to start a purchase flow to buy an item.
	public static void PurchasePremiumCurrencyBundle(Activity ctx, String bundleName){
		SendMessageToUnity("Purchasing bundle: " + bundleName);
		CurrentBundleName=bundleName;
		int request = 10001;
		mHelper.launchPurchaseFlow(ctx, bundleName, request, mPurchaseFinishedListener, "");
	}

	//Report back to Unity what happened with the purchase.
	static IabHelper.OnIabPurchaseFinishedListener 
			mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if(result.isFailure()){
				SendErrorToUnity("Error purchasing: " + result);
				return;
			}
			else if (purchase.getSku().equals(CurrentBundleName)) {
				SendMessageToUnity("Successful purchase of : " + purchase.getSku());
			}
			else{
				SendErrorToUnity("Purchase Cancelled: " + result);
			}
		}
	};
    
	//Send message back to Unity.
	public static void SendMessageToUnity(String msg ) {
        // The GameObject and method names must match the Unity-side script exactly, including
        // spelling.
        UnityPlayer.UnitySendMessage("AndroidConnect", "RecieveFromJava", msg);
	}
	
	//Send error message back to Unity.
	public static void SendErrorToUnity(String msg ) {
        UnityPlayer.UnitySendMessage("AndroidConnect", "ErrorFromAndroid", msg);
	}
}
