/*
 * Runs the whole billing flow once in order: init, two orders, exit canceled then confirmed, and
 * more games. It prints each message and toast for a person to read instead of asserting.
 */
package com.zentevik.monstergeeks;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under its host and plays the part of the Unity game's scripts:
 * mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws ClassNotFoundException {
		// Sends every logged line, including the Unity messages, to standard output.
		ShadowLog.stream = System.out;
		PayWrapperTest.launch();
		PayWrapper payWrapper = CustomUnityPlayerActivity.payWrapper;

		payWrapper.Unity_Init();
		PayWrapperTest.idle();
		// Unless something changed resultCode from 2, both orders answer PayFail and a failure
		// toast.
		for (PurchaseItem item : new PurchaseItem[] { PurchaseItem.item0, PurchaseItem.item3 }) {
			payWrapper.Unity_Order(item.idContent);
			PayWrapperTest.idle();
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		payWrapper.Unity_Exit();
		PayWrapperTest.idle();
		// Cancel first, so the second Unity_Exit can still be confirmed.
		PayWrapperTest.pressExitButton(DialogInterface.BUTTON_NEGATIVE);
		payWrapper.Unity_Exit();
		PayWrapperTest.idle();
		PayWrapperTest.pressExitButton(DialogInterface.BUTTON_POSITIVE);
		payWrapper.Unity_MoreGame();
		PayWrapperTest.idle();
	}
}
