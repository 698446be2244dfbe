// Stand-in for the Unity engine's UnityPlayer, which no registry serves: it holds the activity that
// runs the game and logs each message that the Android side sends to the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * Only logs here; Unity delivers it to the named object's method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String param) {
		Log.i("Unity", gameObject + "." + method + "(" + param + ")");
	}
}
