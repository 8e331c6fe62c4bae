//Stand-in for the Unity engine: logs messages under the game object.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	/**
	 * Only logs, unlike Unity, which calls methodName on gameObject.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i(gameObject, methodName + ": " + message);
	}
}
