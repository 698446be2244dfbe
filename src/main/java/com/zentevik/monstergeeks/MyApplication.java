/*
 * Loads the native library "megjb" at process start, before any activity runs.
 */
package com.zentevik.monstergeeks;

import android.app.Application;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
	}
	
}
