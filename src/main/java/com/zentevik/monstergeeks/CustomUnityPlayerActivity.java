/*
 * Hosts the Unity player and relays lifecycle events. On create it starts the shared PayWrapper,
 * the billing SDK and Umeng game analytics. On pause and resume it forwards each event after the
 * Unity base handling.
 */
package com.zentevik.monstergeeks;

import android.os.Bundle;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayerActivity;

public class CustomUnityPlayerActivity extends UnityPlayerActivity {

	/**
	 * Static, so the whole process shares one wrapper, whatever the activity instance.
	 */
	public static PayWrapper payWrapper = new PayWrapper();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payWrapper.onCreate(savedInstanceState);
		GameInterface.initializeApp(this);
		UMGameAgent.init(this);
		Log.i("Activity", "CustomUnityPlayerActivity");
	}
	
	protected void onPause() {
		super.onPause();
		payWrapper.onPause();
		UMGameAgent.onPause(this);
		
	}
	protected void onResume() {
		super.onResume();
		payWrapper.onResume();
		UMGameAgent.onResume(this);
	}
}
