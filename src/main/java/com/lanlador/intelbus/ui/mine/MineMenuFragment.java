/*
 * Builds and drives the "mine" menu screen. It inflates one root view, wires the menu rows to a
 * shared click listener, and switches between the logged-in and logged-out layouts based on the
 * account token held by AppEnvService. On first view creation the fragment registers itself in
 * AppEnvService as the logout, refresh and reload listener. onDestroy removes each registration
 * only if it still points at this fragment. onLogin and onLogout both rerun refreshLoginState.
 * onRefresh and refreshLoginState start MineUserInfoRefreshTask, while updateUserInfo and
 * MineAvatarLoadTask refill the points, sign-in state, nickname and avatar.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.framework.widget.CircleImageView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.LogoutListener;
import com.lanlador.intelbus.core.RefreshListener;
import com.lanlador.intelbus.core.ReloadListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.net.ApiClient;

public class MineMenuFragment extends Fragment implements LogoutListener,
		RefreshListener, ReloadListener {
	/**
	 * Kept across onCreateView calls, so the view hierarchy and its listeners are built only once
	 * per fragment instance.
	 */
	private View rootView = null;
	CircleImageView avatarView;
	private RelativeLayout loggedInLayout;
	private RelativeLayout loginLayout;
	TextView nameText;
	private LinearLayout orderRow;
	private LinearLayout favoriteRow;
	private LinearLayout couponRow;
	TextView signInText;
	private LinearLayout pointsRow;
	TextView pointsText;
	private View firstDivider;
	private View secondDivider;
	private LinearLayout settingsRow;
	ApiClient apiService;
	/**
	 * One MineMenuClickListener instance serves every clickable row and the sign-in text. It is
	 * created with the field, so it already exists when onCreateView wires it.
	 */
	View.OnClickListener clickListener = new MineMenuClickListener(this);
	private RelativeLayout loggedOutLayout;

	/**
	 * 刷新积分、签到状态、昵称和头像
	 */
	static void updateUserInfo(MineMenuFragment fragment) {
		UserInfo user = AppEnvService.getInstance().accountInfo;
		fragment.pointsText.setText(String.valueOf(AppEnvService
				.getInstance().accountInfo.getIntegralNum()));
		if (!user.isAllowSign()) {
			fragment.signInText.setText("已签到");
			fragment.signInText.setOnClickListener(null);
		} else {
			fragment.signInText.setOnClickListener(fragment.clickListener);
		}
		fragment.nameText.setText(user.getNickname());
		if (AppEnvService.getInstance().accountInfo.getToken() != null
				&& AppEnvService.getInstance().accountInfo.getToken().length() != 0
				&& AppEnvService.getInstance().accountInfo.getHeadPicUrl() != null
				&& AppEnvService.getInstance().accountInfo.getHeadPicUrl().length() != 0) {
			MineAvatarLoadTask loadTask = new MineAvatarLoadTask(fragment);
			loadTask.execute(user.getHeadPicUrl());
		}
	}

	/**
	 * Recomputes the login-dependent views from the token alone: a non-null, non-empty token
	 * selects the logged-in branch. Both branches hide the two dividers and loggedOutLayout. The
	 * trailing check is stricter because it also needs the head picture URL. For example, token
	 * "t" with an empty URL gets the logged-in layout, the default avatar, and no
	 * MineUserInfoRefreshTask.
	 */
	private void refreshLoginState() {
		UserInfo user = AppEnvService.getInstance().accountInfo;
		if (AppEnvService.getInstance().accountInfo.getToken() != null
				&& AppEnvService.getInstance().accountInfo.getToken().length() != 0) {
			// 当登录用户的token不为空或空串时，就显示用用登录时的名字
			this.nameText.setText(user.getNickname());
			this.avatarView.setClickable(true);
			this.settingsRow.setClickable(true);
			
			this.loginLayout.setVisibility(View.GONE);
			this.nameText.setVisibility(View.VISIBLE);

			this.pointsRow.setVisibility(View.VISIBLE);
			this.signInText.setVisibility(View.VISIBLE);
			
			this.loggedInLayout.setVisibility(View.VISIBLE);
			this.loggedOutLayout.setVisibility(View.GONE);
			
			this.firstDivider.setVisibility(View.GONE);
			this.secondDivider.setVisibility(View.GONE);
		} else {
			// Runs whenever refreshLoginState finds no token, which can happen on first view
			// creation and on onLogin or onLogout.
			UiEnvService.showTipMessage(getActivity(), "您还未登录");
			// The login area becomes clickable only here; onCreateView starts it as not clickable.
			this.loginLayout.setClickable(true);
			// Avatar and settings stop responding while logged out; the logged-in branch turns
			// them back on.
			this.avatarView.setClickable(false);
			this.settingsRow.setClickable(false);
			
			this.pointsRow.setVisibility(View.GONE);
			this.loginLayout.setVisibility(View.VISIBLE);
			this.nameText.setVisibility(View.INVISIBLE);
			this.signInText.setVisibility(View.INVISIBLE);
			
			this.loggedInLayout.setVisibility(View.GONE);
			this.loggedOutLayout.setVisibility(View.GONE);
			
			this.firstDivider.setVisibility(View.GONE);
			this.secondDivider.setVisibility(View.GONE);
		}
		
		// 登录用户时
		if (AppEnvService.getInstance().accountInfo.getToken() != null
				&& AppEnvService.getInstance().accountInfo.getToken().length() != 0 &&
				AppEnvService.getInstance().accountInfo.getHeadPicUrl() != null
				&& AppEnvService.getInstance().accountInfo.getHeadPicUrl().length() != 0) {
			MineAvatarLoadTask loadTask = new MineAvatarLoadTask(
					MineMenuFragment.this);
			loadTask.execute(AppEnvService.getInstance().accountInfo
					.getHeadPicUrl());
			MineUserInfoRefreshTask refreshTask = new MineUserInfoRefreshTask(
					this, getActivity());
			refreshTask.execute();
		} else {
			this.avatarView.setImageResource(R.drawable.default_avatar);
		}
	}

	@Override
	public final void onLogin() {
		this.refreshLoginState();
		System.out.println("haslogin");
	}

	/**
	 * refreshLoginState does not touch the points or the sign-in text. So they are reset here to 0
	 * and 签到, and the sign-in listener is reattached, undoing what updateUserInfo may have
	 * removed.
	 */
	@Override
	public final void onLogout() {
		this.refreshLoginState();
		this.avatarView.setImageResource(R.drawable.default_avatar);
		this.pointsText.setText("0");		
		this.signInText.setText("签到");
		this.signInText.setOnClickListener(clickListener);
	}

	@Override
	public final void onRefresh() {
		// Only refreshes user data; layout visibility is left to refreshLoginState.
		MineUserInfoRefreshTask refreshTask = new MineUserInfoRefreshTask(this,
				getActivity());
		refreshTask.execute();
	}

	@Override
	public void onDestroy() {
		AppEnvService env = AppEnvService.getInstance();
		// Each listener slot is cleared only if it still points at this fragment, so a newer
		// instance that registered after this one stays hooked up.
		if (env.logoutListener == this) {
			env.logoutListener = null;
		}
		if (env.refreshListener == this) {
			env.refreshListener = null;
		}
		if (env.reloadListener == this) {
			env.reloadListener = null;
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root,
			Bundle savedInstanceState) {
		// On a repeated onCreateView the cached view keeps its fields and listeners, so no rows
		// are rewired and refreshLoginState is not rerun.
		if (rootView != null) {
			// 如果view已经存在，不再生成一个，它们都有同一个父View，会引起错误
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// 首次创建view
			this.apiService = AppEnvService.getInstance().netClient;
			// Inflated with a null parent; the container chosen by the fragment manager receives
			// the returned view.
			rootView = inflater.inflate(R.layout.fragment_mine_menu, null);
			View layoutView = rootView;
			// Registration happens only on first creation; onDestroy undoes it.
			AppEnvService.getInstance().logoutListener = this;
			AppEnvService.getInstance().refreshListener = this;
			AppEnvService.getInstance().reloadListener = this;
			loggedInLayout = (RelativeLayout) layoutView.findViewById(R.id.mine_user_layout);
			loggedOutLayout = (RelativeLayout) layoutView.findViewById(R.id.mine_menu_buttons);
			loginLayout = (RelativeLayout) layoutView.findViewById(R.id.mine_avatar_layout);
			avatarView = (CircleImageView) layoutView
					.findViewById(R.id.mine_avatar);
			avatarView.setOnClickListener(clickListener);
			// Not clickable until refreshLoginState finds no token, even though its listener is
			// attached now.
			this.loginLayout.setClickable(false);
			this.loginLayout.setOnClickListener(clickListener);
			nameText = (TextView) layoutView.findViewById(R.id.mine_name);
			orderRow = (LinearLayout) layoutView
					.findViewById(R.id.mine_orders);
			orderRow.setOnClickListener(clickListener);
			couponRow = (LinearLayout) layoutView
					.findViewById(R.id.mine_coupon);
			couponRow.setOnClickListener(clickListener);
			favoriteRow = (LinearLayout) layoutView
					.findViewById(R.id.mine_favorates);
			favoriteRow.setOnClickListener(clickListener);
			pointsText = (TextView) layoutView
					.findViewById(R.id.mine_integral_balance);
			signInText = (TextView) layoutView.findViewById(R.id.mine_sign_up);
			pointsRow = (LinearLayout) layoutView
					.findViewById(R.id.mine_integral);
			signInText.setOnClickListener(clickListener);
			firstDivider = layoutView.findViewById(R.id.div2);
			secondDivider = layoutView.findViewById(R.id.div3);
			settingsRow = (LinearLayout) layoutView
					.findViewById(R.id.mine_settings);
			settingsRow.setOnClickListener(clickListener);
			// Rows that need no field are looked up and wired in one loop. Each id must exist in
			// fragment_mine_menu, or findViewById returns null and setOnClickListener throws.
			for (int rowId : new int[] { R.id.mine_distance, R.id.layout_newslist, R.id.layout_feedback, R.id.layout_suggestion,
					R.id.linear_mine_home_wallet, R.id.linear_mine_home_ticket, R.id.mine_scan, R.id.mine_popular_merchant,
					R.id.mine_popular_app, R.id.mine_share })
				layoutView.findViewById(rowId).setOnClickListener(clickListener);

			// Runs after all views are bound, because it touches nearly every field set above.
			refreshLoginState();
		}

		return rootView;
	}
}
