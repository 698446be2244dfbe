/*
 * Drives the app's billing bridge under Robolectric the way the Unity game would. Each test
 * launches the launcher activity, calls a Unity_ method on the shared PayWrapper and idles the
 * main looper so posted work runs. It then checks the newest message logged under tag Unity and
 * the latest toast. GameInterface.resultCode is static and steers each billing answer.
 */
package com.zentevik.monstergeeks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayWrapperTest {
	private Activity activity;
	/**
	 * Read when the test object is built, which happens before setUp launches the activity.
	 */
	private final PayWrapper payWrapper = CustomUnityPlayerActivity.payWrapper;

	/** Starts the app as Android does, from the manifest's launcher intent. */
	static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		// Null when the manifest declares no launcher activity, which makes the next line throw
		// NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so its onCreate has run
		// before any test body.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Runs what PayWrapper's handler was sent. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the billing SDK's exit dialog. */
	static void pressExitButton(int which) {
		// The dialog shown last is the exit dialog that Unity_Exit put up; idling after the click
		// runs whatever its callback posted.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		idle();
	}

	@Before
	public void setUp() throws ClassNotFoundException {
		activity = launch();
	}

	@After
	public void tearDown() {
		// Back to 2, failed, so a success or cancel set by one test does not carry into the next.
		GameInterface.resultCode = 2;
	}

	private static String lastUnityMessage() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		// Null when nothing was logged; otherwise the newest message, formatted as
		// gameObject.method(param).
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void startsLauncherInsideApplicationAndInitsWithIt() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(activity instanceof CustomUnityPlayerActivity);
		assertSame(activity, UnityPlayer.currentActivity);

		payWrapper.Unity_Init();
		idle();
		assertSame(activity, payWrapper.mContext);
	}

	@Test
	public void orderAnswersTheGameAndPlayerForEachBillingResult() {
		// Codes 1, 2 and 3 mean success, failed and canceled; failed and canceled both give
		// PayFail with the item id and differ only in the toast.
		GameInterface.resultCode = 1;
		payWrapper.Unity_Order("4");
		idle();
		assertEquals("StoreLib.PaySucceed(4)", lastUnityMessage());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		GameInterface.resultCode = 2;
		payWrapper.Unity_Order("3");
		idle();
		assertEquals("StoreLib.PayFail(3)", lastUnityMessage());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		GameInterface.resultCode = 3;
		payWrapper.Unity_Order("0");
		idle();
		assertEquals("StoreLib.PayFail(0)", lastUnityMessage());
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void itemLookupGivesBillingCodeOrNull() {
		assertEquals("001", PurchaseItem.getPurchaseItemByType("4").title);
		// Type 9 matches no item, so the lookup returns null.
		assertNull(PurchaseItem.getPurchaseItemByType("9"));
	}

	@Test
	public void exitDialogConfirmExitsAndCancelEnablesButtons() {
		payWrapper.Unity_Exit();
		idle();
		// Confirm ends in UICamera.Exit(); the second dialog's cancel ends in
		// UICamera.EnableAllButton().
		pressExitButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("UICamera.Exit()", lastUnityMessage());

		payWrapper.Unity_Exit();
		idle();
		pressExitButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("UICamera.EnableAllButton()", lastUnityMessage());
	}

	@Test
	public void moreGamesReachesBillingSdk() {
		payWrapper.Unity_MoreGame();
		idle();
		// The first entry under tag GameInterface is the one viewMoreGames writes.
		assertEquals("viewMoreGames", ShadowLog.getLogsForTag("GameInterface").get(0).msg);
	}
}
