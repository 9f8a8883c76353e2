package com.syrinex.antitheftalarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.SmsManager;

import com.syrinex.antitheftalarm.adapter.TackleDao;
import com.syrinex.antitheftalarm.adapter.TackleItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * Host set-up that a device has and Robolectric leaves out: network infos that carry their type
 * names (Robolectric's have none), Wi-Fi connected or not; a SIM for SmsManager to split texts
 * for (set in robolectric.properties); and short ways to the app's settings,
 * its stored numbers, taps and the activity it started last.
 */
public final class Host {

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.liteAppName, Context.MODE_PRIVATE);
	}

	/** Stores alert numbers the way the numbers screen's Save does. */
	public static void numbers(String... values) {
		ArrayList<TackleItem> items = new ArrayList<>();
		for (String value : values) {
			TackleItem item = new TackleItem();
			item.setName("Number");
			item.setValue(value);
			items.add(0, item);
		}
		new TackleDao(RuntimeEnvironment.getApplication()).saveItems(items);
	}

	/** The class name of the next activity started, or null. */
	public static String next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** Taps a view of the screen and lets what it posts run. */
	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a button of the open alert dialog and returns the dialog. */
	public static AlertDialog answer(int button) {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return prompt;
	}

	public static void network(boolean wifiConnected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		String[] names = {"MOBILE", "WIFI"};
		for (int type = ConnectivityManager.TYPE_MOBILE; type <= ConnectivityManager.TYPE_WIFI; type++) {
			boolean connected = wifiConnected && type == ConnectivityManager.TYPE_WIFI;
			NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected);
			ReflectionHelpers.setField(info, "mTypeName", names[type]);
			shadowOf(cm).setNetworkInfo(type, info);
		}
	}

	/** Robolectric has no SMS service, which SmsManager asks for the SIM before it splits a text. */
	@Implements(SmsManager.class)
	public static class Sim extends ShadowSmsManager {
		@Implementation
		protected int getSubscriptionId() {
			return 1;
		}
	}
}
