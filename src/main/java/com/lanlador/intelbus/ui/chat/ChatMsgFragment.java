/*
 * Three-page chat hub for sessions, contacts and service actions, held in a ViewPager whose tabs
 * switch pages on tap and are restyled on each page change. The view tree is built once and
 * cached, and later onCreateView calls only detach and return it. Sessions are read directly from
 * the shared message store, while contacts are loaded through LoadSessionsTask. Both reload on
 * pull-to-refresh, and the notify service reloads sessions through onUpdate and contacts through
 * onAlert. Item taps open a chat, open a friend-apply screen or run a friend search, depending on
 * the session type.
 */
package com.lanlador.intelbus.ui.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlador.framework.widget.ConfirmDialog;
import com.lanlador.framework.widget.RefreshListener;
import com.lanlador.framework.widget.ScrollUpdateListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.CategoryAdapter;
import com.lanlador.intelbus.adapter.ChatPagerAdapter;
import com.lanlador.intelbus.adapter.ConversationAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ServiceListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.ServiceMessage;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.types.MessageType;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgFragment extends Fragment implements
		android.support.v4.view.ViewPager.OnPageChangeListener,
		android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener,
		android.widget.AdapterView.OnItemLongClickListener, RefreshListener, ServiceListener {

	/**
	 * Non-null means the pages, adapters and listeners already exist, and onCreateView must not
	 * build them again.
	 */
	private View rootView = null;
	private ViewPager pager;
	private List pages;
	private View sessionPageView;
	private View contactPageView;
	private View servicePageView;
	private TextView tabSession;
	private TextView tabContact;
	private TextView tabService;
	/**
	 * Read once from resources and reapplied after every background change in onPageSelected.
	 */
	private int tabPadding;
	private ScrollUpdateListView sessionList;
	ConversationAdapter sessionAdapter;
	private ScrollUpdateListView contactList;
	CategoryAdapter contactAdapter;
	private LinearLayout sessionActionLayout;
	private LinearLayout contactActionLayout;
	private LinearLayout serviceActionLayout;
	ConfirmDialog loadingDialog;
	ApiClient apiClient;

	/**
	 * Starts LoadSessionsTask with this fragment and its activity; this method does no loading
	 * itself, so the contact list has not changed when it returns.
	 */
	private void loadContacts() {
		
		(new LoadSessionsTask(this, getActivity())).execute(new Void[0]);
	}

	
	
	/**
	 * Reads the sessions directly on the calling thread and replaces the adapter's list, so the
	 * change is visible as soon as the adapter redraws.
	 */
	private void loadSessions() {
		List list;
		list = AppEnvService.getInstance().messageStore.findChatSessions();
		sessionAdapter.setList(list);
	}

	@Override
	public final void onUpdate() {
		loadSessions();
	}

	@Override
	public final void onAlert() {
		// Alerts from the notify service reload contacts, while onUpdate reloads sessions.
		loadContacts();
	}

	@Override
	public void onClick(View view) {
		// Page indices 0, 1 and 2 match the order in which the pages are added in onCreateView.
		if (view.getId() == R.id.tab_sessions)
			pager.setCurrentItem(0, true);
		else if (view.getId() == R.id.tab_contacts)
			pager.setCurrentItem(1, true);
		else if (view.getId() == R.id.tab_service)
			pager.setCurrentItem(2, true);
		else if (view.getId() == R.id.service_add_friend) {
			// The three service rows each start an activity by its code: 41, 43 and 44.
			UiEnvService.startActivity(41, null);
		} else if (view.getId() == R.id.service_match_contact) {
			UiEnvService.startActivity(43, null);
		} else if (view.getId() == R.id.service_near_member){
			UiEnvService.startActivity(44, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		// A view can have only one parent, so the cached root is removed from its old container
		// before it is returned for a new one.
		if (rootView != null) {
			ViewGroup viewgroup1 = (ViewGroup) rootView.getParent();
			if (viewgroup1 != null)
				viewgroup1.removeView(rootView);
		} else {
			apiClient = AppEnvService.getInstance().netClient;
			rootView = layoutinflater.inflate(R.layout.fragment_chat, null);
			View view = rootView;
			pager = (ViewPager) view.findViewById(R.id.chat_view_pager);
			pager.setOnPageChangeListener(this);
			LayoutInflater layoutinflater1 = LayoutInflater
					.from(getActivity());
			// This order fixes the page indices used by onClick and onPageSelected: sessions 0,
			// contacts 1, service 2.
			pages = new ArrayList();
			sessionPageView = layoutinflater1.inflate(R.layout.page_chat, null);
			pages.add(sessionPageView);
			contactPageView = layoutinflater1.inflate(R.layout.page_contacts, null);
			pages.add(contactPageView);
			servicePageView = layoutinflater1.inflate(R.layout.page_service,
					null);
			pages.add(servicePageView);
			pager.setAdapter(new ChatPagerAdapter(pages));
			tabSession = (TextView) view.findViewById(R.id.tab_sessions);
			tabSession.setOnClickListener(this);
			tabContact = (TextView) view.findViewById(R.id.tab_contacts);
			tabContact.setOnClickListener(this);
			tabService = (TextView) view.findViewById(R.id.tab_service);
			tabService.setOnClickListener(this);
			tabPadding = getActivity().getResources().getDimensionPixelSize(
					R.dimen.chat_tab_padding);
			sessionList = (ScrollUpdateListView) sessionPageView.findViewById(R.id.sessions_list);
			sessionAdapter = new ConversationAdapter(getActivity());
			sessionList.setAdapter(sessionAdapter);
			sessionList.setOnItemClickListener(this);
			sessionList.setRefreshListener(this);
			sessionList.setOnItemLongClickListener(this);
			contactList = (ScrollUpdateListView) contactPageView
					.findViewById(R.id.contacts_list);
			contactAdapter = new CategoryAdapter(getActivity());
			contactList.setAdapter(contactAdapter);
			contactList.setOnItemClickListener(this);
			contactList.setRefreshListener(this);
			// All three service-page rows send their taps to onClick, which tells them apart by
			// view id.
			sessionActionLayout = (LinearLayout) servicePageView.findViewById(R.id.service_add_friend);
			sessionActionLayout.setOnClickListener(this);
			contactActionLayout = (LinearLayout) servicePageView.findViewById(R.id.service_match_contact);
			contactActionLayout.setOnClickListener(this);
			serviceActionLayout = (LinearLayout) servicePageView.findViewById(R.id.service_near_member);
			serviceActionLayout.setOnClickListener(this);
			loadingDialog = new ConfirmDialog(getActivity());
			// Both lists are loaded only when the view is first built; a returning cached view
			// keeps its current data.
			loadContacts();
			loadSessions();
			// Registration happens only on the first build, so it runs once per fragment instance
			// and is undone in onDestroy, not when the view is detached.
			AppEnvService.getInstance().notifyService.addServiceListener(this);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppEnvService.getInstance().notifyService.removeServiceListener(this);
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (adapterview.getId() == R.id.sessions_list) {
			// Positions are offset by one for the list header
			ServiceMessage sessionmessage = (ServiceMessage) sessionAdapter
					.getItem(i - 1);
			// The session type picks the action. A message opens chat code 45, a friend request
			// opens code 42 with type 2, and an accepted friend runs FriendSearchTask on the
			// session's id. A merchant advert does nothing.
			if (sessionmessage.getSessionType() == MessageType.TYPE_MSG.getCode()) {
				// The member is rebuilt from the session: busiId becomes the member id, busiTitle
				// fills both name and nickname, and the result is sent under the "user" key that
				// ChatActivity reads.
				UserInfo user = new UserInfo();
				user.setMemberId(sessionmessage.getBusiId());
				user.setName(sessionmessage.getBusiTitle());
				user.setNickname(sessionmessage.getBusiTitle());
				user.setHeadPicUrl(sessionmessage.getPicUrl());
				Bundle bundle = new Bundle();
				bundle.putSerializable("user", user);
				UiEnvService.startActivity(45, bundle);
			} else if (sessionmessage.getSessionType() == MessageType.TYPE_FRIENDS_APPLY.getCode()) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				bundle.putSerializable("chat_session", sessionmessage);
				UiEnvService.startActivity(42, bundle);
			} else if (sessionmessage.getSessionType() == MessageType.TYPE_FRIENDS_ALLOW
					.getCode())
				(new FriendSearchTask(this, getActivity())).execute(new String[] { sessionmessage
						.getBusiId() });
			else if (sessionmessage.getSessionType() == MessageType.TYPE_MERCHANT_ADV
					.getCode())
				;
		} else if (adapterview.getId() == R.id.contacts_list) {
			// Same header offset as the session list: tapping the first contact row gives i = 1
			// and reads adapter item 0.
			UserInfo user = (UserInfo) contactAdapter.getItem(i - 1);
			(new FriendSearchTask(this, getActivity())).execute(new String[] { user
					.getMemberId() });
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		// Only session rows offer deletion, and ChatItemDeleteListener receives the raw row
		// position i.
		if (adapterview.getId() == R.id.sessions_list) {
			loadingDialog.show("是否删除会话?", "是", "否", new ChatItemDeleteListener(
					this, i));
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		// The selected tab gets the _ffffff text style and its non-reverse background; the other
		// two tabs get the _333333 style and reverse backgrounds.
		if (i == 0) {
			tabSession.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_ffffff);
			tabContact.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_333333);
			tabService.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_333333);
			tabSession.setBackgroundResource(R.drawable.shape_chat_title_left_00b4ed);
			tabContact.setBackgroundResource(R.drawable.shape_chat_title_center_00b4ed_reverse);
			tabService.setBackgroundResource(R.drawable.shape_chat_title_right_00b4ed_reverse);
			// A new background drawable can replace a view's padding with the drawable's own, so
			// the stored padding is set again on all three tabs.
			tabContact.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
			tabSession.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
			tabService.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
		} else if (i == 1) {
			tabSession.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_333333);
			tabContact.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_ffffff);
			tabService.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_333333);
			tabSession.setBackgroundResource(R.drawable.shape_chat_title_left_00b4ed_reverse);
			tabContact.setBackgroundResource(R.drawable.shape_chat_title_center_00b4ed);
			tabService.setBackgroundResource(R.drawable.shape_chat_title_right_00b4ed_reverse);
			tabContact.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
			tabSession.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
			tabService.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
		} else if (i == 2) {
			tabSession.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_333333);
			tabContact.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_333333);
			tabService.setTextAppearance(getActivity(), R.style.TextAppear_Theme_Size14_se_ffffff);
			tabSession.setBackgroundResource(R.drawable.shape_chat_title_left_00b4ed_reverse);
			tabContact.setBackgroundResource(R.drawable.shape_chat_title_center_00b4ed_reverse);
			tabService.setBackgroundResource(R.drawable.shape_chat_title_right_00b4ed);
			tabContact.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
			tabSession.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
			tabService.setPadding(tabPadding, tabPadding, tabPadding,
					tabPadding);
		}
	}

	@Override
	public void onRefresh(View view) {
		// Sessions reload synchronously before the refresh ends; for contacts onRefreshComplete
		// runs right after LoadSessionsTask is started, without waiting for its result.
		if (view.getId() == R.id.sessions_list) {
			loadSessions();
			sessionList.onRefreshComplete();
		} else if (view.getId() == R.id.contacts_list) {
			loadContacts();
			contactList.onRefreshComplete();
		}
	}
}
