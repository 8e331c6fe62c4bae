/*
 * Runs AndroidPurchaser's static calls against one Robolectric activity and checks that destroy
 * clears the helper and which messages reached Unity, in order.
 */
package com.example.unityandroidpremiumpurchase;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidPurchaserTest {
	@Test
	public void jobs() {
		var game = Robolectric.buildActivity(AndroidPurchaser.class).setup();
		AndroidPurchaser.InitAndroidPurchaser(game.get(), "key");
		AndroidPurchaser.PurchasePremiumCurrencyBundle(game.get(), "gems");
		// Marks gems paid in the stub, so the next purchase succeeds and later inventory queries
		// find its details.
		IabHelper.paid.add("gems");
		AndroidPurchaser.PurchasePremiumCurrencyBundle(game.get(), "gems");
		AndroidPurchaser.InitAndroidPurchaser(game.get(), "key");
		game.destroy();
		assertNull(AndroidPurchaser.mHelper);
		//What reached Unity.
		String told = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidConnect")) told += item.msg + "\n";
		// The expected tail starts with item:null from the first init, which queried before gems
		// was paid; endsWith ignores anything logged earlier.
		assertTrue(told, told.endsWith("item:null\nRecieveFromJava: Purchasing bundle: gems\nErrorFromAndroid: Error purchasing: Unpaid: gems\nRecieveFromJava: Purchasing bundle: gems\nRecieveFromJava: Successful purchase of : gems\nRecieveFromJava: Using android key: key\nRecieveFromJava: Successfully set up IAB\nRecieveFromJava: Successfully queried inventory for item:gems\n"));
	}
}
