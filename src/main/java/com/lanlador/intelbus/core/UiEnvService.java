package com.lanlador.intelbus.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlador.framework.env.UiEnv;
import com.lanlador.intelbus.types.ResultCode;
import com.lanlador.intelbus.ui.home.HomeActivity;

import java.util.Map;

/**
 * Screen changes by page code (the map given to AppEnvService.init), messages to the user, the
 * update dialog, back handling of the top-level pages and the reaction to failed calls.
 */
public final class UiEnvService extends UiService {
	private static final String TAG = "UiEnvService";
	/** The place search page, which returns the picked place. */
	private static final int PAGE_PLACE_SEARCH = 70;
	private static final int PAGE_LOGIN = 1;
	private static final int PAGE_HOME = 6;

	private static UiEnvService instance;

	private UiEnvService() {
	}

	public static synchronized UiEnvService getInstance() {
		if (instance == null) {
			instance = new UiEnvService();
		}
		return instance;
	}

	/**
	 * Binds the page map and the top-level codes. A later Application in the same process (a new
	 * run) takes its own map and starts with no live screens.
	 */
	public static void init(Map pages, int[] topCodes) {
		UiEnv.init(pages, topCodes);
		activityNames = pages;
		activities.clear();
		ids = topCodes;
	}

	/**
	 * An intent for the activity of a page code, carrying the bundle as extras; null when the code
	 * has no page.
	 */
	private static Intent createIntent(int code, Bundle bundle) {
		String name = (String) activityNames.get(Integer.valueOf(code));
		if (name == null || name.length() == 0) {
			Log.w(TAG, "no page for code " + code);
			return null;
		}
		Intent intent = new Intent();
		intent.setClassName(AppEnvService.getInstance().context, name);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	/**
	 * Opens the page of a code from the current screen, or as a new task when no screen is shown.
	 */
	public static void startActivity(int code, Bundle bundle) {
		Intent intent = createIntent(code, bundle);
		if (intent == null) {
			return;
		}
		Activity current = getCurrentActivity();
		if (current != null) {
			current.startActivity(intent);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppEnvService.getInstance().context.startActivity(intent);
		}
	}

	/**
	 * Opens the page of a code from the current screen, which receives its result.
	 */
	public static void startActivityForResult(int code, Bundle bundle, int requestCode) {
		Intent intent = createIntent(code, bundle);
		Activity current = getCurrentActivity();
		if (intent != null && current != null) {
			current.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Opens the place search for a fragment, which receives the picked place.
	 */
	public static void startActivityFromFragment(Bundle bundle, Fragment fragment) {
		Intent intent = createIntent(PAGE_PLACE_SEARCH, bundle);
		if (intent != null) {
			fragment.startActivityForResult(intent, 0);
		}
	}

	/**
	 * Back on a top-level page (the codes given to init) is handed to the framework, which leaves
	 * the app; true when it was handled.
	 */
	public static boolean handleBack(Context context, int mode, boolean killProcess) {
		return handleIfCurrent(context, mode, killProcess);
	}

	/**
	 * Shows Home's tab bar again, as a map card closes.
	 */
	public static void showHome() {
		Activity home = getActivity(Integer.valueOf(PAGE_HOME));
		if (home instanceof HomeActivity) {
			((HomeActivity) home).showTabHost();
		}
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showTipMessage(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showFormattedToast(Context context, String format, Object[] values) {
		showToast(context, format, values);
	}

	/**
	 * Shows the update dialog on the current screen.
	 *
	 * @param width  the screen width
	 * @param forced a forced update: the dialog cannot be cancelled and its cancel button exits
	 * @param url    the download address, or null to download in the app
	 */
	public final void showUpdateDialog(int width, boolean forced, String message, String url) {
		ferService(width, forced, message, url);
	}

	/**
	 * Reacts to a failed call: an expired login (the account still holds a token) drops the token
	 * and opens the login page; a call without a token, and any other failure, shows the server's
	 * message, or the text of a client-side code.
	 */
	public static void handleErrorCode(Context context, int code, String message) {
		if (message == null || message.length() == 0) {
			message = "操作失败(" + code + ")";
			for (ResultCode resultCode : ResultCode.values()) {
				if (resultCode.getCode() == code) {
					message = resultCode.getName();
				}
			}
		}
		showMessage(context, message);
		AppEnvService env = AppEnvService.getInstance();
		if (code == ResultCode.RET_CODE_S_ERROR_TOKEN.getCode() && env.accountInfo != null
				&& env.accountInfo.getToken() != null && env.accountInfo.getToken().length() != 0) {
			env.accountInfo.setToken("");
			env.messageStore.saveUser(env.accountInfo);
			env.notifyLogout();
			Bundle bundle = new Bundle();
			bundle.putInt("go_act", 0);
			startActivity(PAGE_LOGIN, bundle);
		}
	}

	/**
	 * Gives a list a "no data" text, shown in the list's place while its adapter is empty.
	 */
	public static void setEmptyView(Activity activity, AbsListView listView) {
		if (!(listView.getParent() instanceof ViewGroup)) {
			return;
		}
		ViewGroup parent = (ViewGroup) listView.getParent();
		TextView emptyView = new TextView(activity);
		emptyView.setText("暂无数据");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(android.view.View.GONE);
		parent.addView(emptyView, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
		listView.setEmptyView(emptyView);
	}
}
