/*
 * Exercises the friend search, friend requests, chat, contact matching and nearby people against a
 * BusServer holding two seeded accounts, reset before each test. login() signs in through
 * netClient directly rather than through the login screen. as() does one action as the other
 * account and then restores accountInfo, so one process plays both phones. Screens are reached
 * through AppDriver and next(), which waits for a started intent and launches it. Rows are looked
 * up in laid-out list children by rowOrNull. Messages pushed by the server are awaited for up to
 * POLL, so that at least one notify poll falls inside the wait.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.Friend;
import com.lanlador.intelbus.model.ServiceMessage;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.ui.chat.AddFriendsActivity;
import com.lanlador.intelbus.ui.chat.ChatActivity;
import com.lanlador.intelbus.ui.chat.FriendsInfoActivity;
import com.lanlador.intelbus.ui.chat.MatchPhoneContactActivity;
import com.lanlador.intelbus.ui.chat.NearMemberActivity;
import com.lanlador.intelbus.ui.home.HomeActivity;
import com.lanlador.intelbus.ui.mine.MineNewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import busserver.BusServer;

/** The friends and chat jobs, two seeded accounts on the stand-in bus server. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * These are the phone numbers of the two seeded accounts, and login() signs both in with the
     * same password.
     */
    private static final String WANG = "13800000001", LI = "13800000002";
    /** The notify service asks for new messages every 30 s. */
    private static final long POLL = 40000;

    /**
     * The server is kept so tests can read account JSON, friend lists and the chat log directly.
     */
    private BusServer server;

    @Before
    public void setUp() {
        server = BusServer.start();
        server.reset();
    }

    @Test
    public void findMemberByPhoneOpensProfile() {
        login(WANG);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab index 3 is shown before layout_feedback is clicked.
        home.tabHost.setCurrentTab(3);
        AppDriver.run(300);
        AppDriver.click(home, R.id.layout_feedback);
        MineNewsActivity news = AppDriver.follow();
        AddFriendsActivity add = openService(news, R.id.service_add_friend);
        ((EditText) add.findViewById(R.id.phone_et)).setText(LI);
        AppDriver.click(add, R.id.btnAction);
        // The profile reached by phone search must offer adding a friend and not messaging, since
        // no friendship exists yet.
        Activity profile = next();
        assertTrue(profile instanceof FriendsInfoActivity);
        List<String> texts = AppDriver.texts(profile);
        assertTrue(texts.toString(), texts.contains("小李") && texts.contains("加为好友") && !texts.contains("发消息"));

        ((EditText) add.findViewById(R.id.phone_et)).setText("13900000000");
        AppDriver.click(add, R.id.btnAction);
        AppDriver.run(1000);
        assertEquals("未找到该用户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendRequestWithMemoIsSeenAndAgreed() {
        login(WANG);
        FriendsInfoActivity profile = profileOf(LI);
        // add_friends opens a dialog; answer() types the memo and confirms it, after which the
        // profile finishes.
        AppDriver.click(profile, R.id.add_friends);
        answer("我是小王");
        assertTrue(profile.isFinishing());

        // The test switches to the receiving account, and its session row must show the memo with
        // the phone-search prefix.
        login(LI);
        MineNewsActivity news = AppDriver.open(137);
        View session = waitForRow(news, R.id.sessions_list, "小王");
        assertTrue(AppDriver.allTexts(session).contains("通过手机号查找:我是小王"));
        FriendsInfoActivity request = clickRow(news, R.id.sessions_list, "小王");
        assertTrue(AppDriver.texts(request).contains("我是小王"));
        AppDriver.click(request, R.id.agree_button);
        answer(null);
        assertTrue(request.isFinishing());
        // Agreeing must add each account to the other's friends list on the server.
        assertTrue(server.account(LI).getJSONArray("friends").contains(WANG));
        assertTrue(server.account(WANG).getJSONArray("friends").contains(LI));
    }

    @Test
    public void refusedRequestShowsTheReasonToTheAsker() {
        login(WANG);
        // The request goes straight through netClient, skipping the add-friend screens.
        assertTrue(AppEnvService.getInstance().netClient.addFriend(memberNo(LI), 1, "你好").isSuccess());
        login(LI);
        MineNewsActivity news = AppDriver.open(137);
        waitForRow(news, R.id.sessions_list, "小王");
        FriendsInfoActivity request = clickRow(news, R.id.sessions_list, "小王");
        AppDriver.click(request, R.id.disagree_button);
        answer("不认识");
        // A refusal leaves the receiver's friends list empty.
        assertTrue(server.account(LI).getJSONArray("friends").isEmpty());

        // After switching back to the asker, the same news screen is polled until the refusal row
        // with its reason shows up.
        login(WANG);
        View reply = waitForRow(news, R.id.sessions_list, "小李");
        assertTrue(AppDriver.allTexts(reply).toString(), AppDriver.allTexts(reply).contains("请求添加好友已拒绝:不认识"));
    }

    @Test
    public void friendListOpensProfileAndStartsChat() {
        befriend();
        MineNewsActivity news = AppDriver.open(137);
        AppDriver.click(news, R.id.tab_contacts);
        FriendsInfoActivity profile = clickRow(news, R.id.contacts_list, "小李");
        List<String> texts = AppDriver.texts(profile);
        // Once the accounts are friends, the profile offers sending a message instead of adding.
        assertTrue(texts.toString(), texts.contains("发消息") && !texts.contains("加为好友"));
        AppDriver.click(profile, R.id.send_message);
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(AppDriver.texts(chat).contains("小李"));
    }

    @Test
    public void chatSendsReceivesListsAndDeletesConversation() {
        befriend();
        // The chat partner is passed as a Serializable UserInfo under "user", holding only its
        // member number and nickname.
        UserInfo li = new UserInfo();
        li.setMemberId(memberNo(LI));
        li.setNickname("小李");
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", li);
        UiEnvService.startActivity(45, bundle);
        ChatActivity chat = AppDriver.follow();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好");
        AppDriver.click(chat, R.id.chat_send);
        AppDriver.run(1000);
        // The server's chat log records each message as sender phone, ">", receiver phone, ":" and
        // the text.
        assertTrue(server.chatLog().contains(WANG + ">" + LI + ":你好"));

        // The reply is sent as the other account, and the open chat must show it within POLL.
        as(LI, () -> AppEnvService.getInstance().netClient.sendChat(memberNo(WANG), "收到"));
        assertTrue(AppDriver.until(() -> AppDriver.texts(chat).contains("收到"), POLL));
        assertTrue(AppDriver.texts(chat).contains("你好"));

        MineNewsActivity news = AppDriver.open(137);
        View session = waitForRow(news, R.id.sessions_list, "收到");
        assertTrue(AppDriver.allTexts(session).contains("小李"));
        AbsListView list = (AbsListView) news.findViewById(R.id.sessions_list);
        // The long-click listener is called directly with the position from getPositionForView,
        // and btn_positive then confirms the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, session, list.getPositionForView(session), 0);
        AppDriver.run(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        AppDriver.run(200);
        assertFalse(AppDriver.texts(news).contains("收到"));
        assertEquals(1, AppEnvService.getInstance().messageStore.findChatSessions().size());   // the agreed request stays
    }

    @Test
    public void matchPhoneContactsAndInviteBySms() {
        login(WANG);
        // The rows must be set before the provider is registered under the contacts authority,
        // since query reads them on every call.
        Contacts.rows = new String[][] { { "小李", LI }, { "老张", "13911112222" } };
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        MatchPhoneContactActivity match = openService(AppDriver.open(137), R.id.service_match_contact);
        // The 1000 ms run lets the matching screen read the contacts and ask the server which
        // numbers belong to members.
        AppDriver.run(1000);
        // the letter bar's X (its 25th of 27 letters) jumps to 小李's group, below the list's tip
        View letters = match.findViewById(R.id.friends_alphabet_bar);
        // The touch lands at the middle of the 25th of 27 equal bands, index 24, which spans 24/27
        // to 25/27 of the height. For a 270 px bar, y is 245.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, letters.getHeight() * 24.5f / 27, 0));
        assertEquals("小李", ((Friend) ((ListView) match.findViewById(R.id.friends_list)).getSelectedItem()).getName());
        // The second contact has no account, so its icon starts an SMS intent to its number, with
        // a body that begins with the signed-in nickname and phone.
        View zhang = row(match, R.id.friends_list, "老张");
        zhang.findViewById(R.id.heads_tag).performClick();
        Intent sms = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13911112222", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("小王[" + WANG + "]"));

        // A contact who is a member opens the profile instead of an SMS.
        row(match, R.id.friends_list, "小李").findViewById(R.id.heads_tag).performClick();
        Activity profile = next();
        assertTrue(AppDriver.texts(profile).contains("小李"));
    }

    @Test
    public void matchedFriendIconOpensTheProfile() {
        befriend();
        Contacts.rows = new String[][] { { "小李", LI } };
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        MatchPhoneContactActivity match = openService(AppDriver.open(137), R.id.service_match_contact);
        AppDriver.run(1000);
        row(match, R.id.friends_list, "小李").findViewById(R.id.heads_tag).performClick();
        Activity profile = next();
        // After befriend(), the matched friend's profile offers sending a message.
        assertTrue(AppDriver.texts(profile).contains("发消息"));
    }

    @Test
    public void nearbyPeopleListedAndOpened() {
        login(WANG);
        NearMemberActivity near = openService(AppDriver.open(137), R.id.service_near_member);
        // until's result is ignored here, so that the next assertion fails with the listed texts
        // in its message.
        AppDriver.until(() -> AppDriver.texts(near).contains("小李"), 5000);
        assertTrue(AppDriver.texts(near).toString(), AppDriver.texts(near).contains("小李"));
        FriendsInfoActivity profile = clickRow(near, R.id.near_list, "小李");
        assertTrue(AppDriver.texts(profile).contains("加为好友"));
    }

    // ---- helpers

    /** Signs a seeded account in, as the login screen leaves it. */
    private static void login(String phone) {
        // The password is "123456" and the last two arguments are empty; on failure the assertion
        // shows the server's result message.
        UserInfo user = AppEnvService.getInstance().netClient.login(phone, "123456", "", "");
        assertTrue(user.getResultCodeMsg(), user.isSuccess());
        // Both the in-memory account and the stored user are set.
        AppEnvService.getInstance().accountInfo = user;
        AppEnvService.getInstance().messageStore.saveUser(user);
    }

    /** Does something as the other account (its own device), then signs the first one back in. */
    private static void as(String phone, Runnable action) {
        // Only accountInfo is put back after the action; login() has already saved the other user
        // to messageStore.
        UserInfo me = AppEnvService.getInstance().accountInfo;
        login(phone);
        action.run();
        AppEnvService.getInstance().accountInfo = me;
    }

    private String memberNo(String phone) {
        // Member numbers come from the server's account JSON and are not the phone numbers.
        return server.account(phone).getString("memberNo");
    }

    /** 小王 asks 小李, 小李 agrees; 小王 stays signed in. */
    private void befriend() {
        login(WANG);
        assertTrue(AppEnvService.getInstance().netClient.addFriend(memberNo(LI), 1, "").isSuccess());
        as(LI, () -> {
            // Right after a reset, the first chat session the receiver fetches is taken to be this
            // request, and it is cast to ServiceMessage for its message id.
            ServiceMessage request = (ServiceMessage) AppEnvService.getInstance().netClient.getMessages()
                    .getChatSessionList().get(0);
            assertTrue(AppEnvService.getInstance().netClient.validateFriendRequest(request.getMsgId(), 1, "").isSuccess());
        });
    }

    private static <T extends Activity> T openService(Activity news, int id) {
        // The service tab is opened first, and then the service entry is clicked.
        AppDriver.click(news, R.id.tab_service);
        AppDriver.click(news, id);
        return AppDriver.follow();
    }

    private FriendsInfoActivity profileOf(String phone) {
        AddFriendsActivity add = openService(AppDriver.open(137), R.id.service_add_friend);
        ((EditText) add.findViewById(R.id.phone_et)).setText(phone);
        AppDriver.click(add, R.id.btnAction);
        return next();
    }

    /** The activity the app starts next, waiting for its background task. */
    private static <T extends Activity> T next() {
        // The one-element array lets the lambda hand back the intent it fetched while polling.
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.until(() -> (next[0] = AppDriver.nextStarted()) != null, 5000));
        return AppDriver.launch(next[0]);
    }

    /** Fills the latest dialog's input (when given) and confirms it. */
    private static void answer(String text) {
        // The latest AlertDialog is the one the last click opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null)
            first(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        // The BUTTON2 click confirms the dialog, and the 1000 ms run lets the server call finish.
        dialog.getButton(DialogInterface.BUTTON2).performClick();
        AppDriver.run(1000);
    }

    private static View waitForRow(Activity activity, int listId, String text) {
        // Once the row has appeared, it is looked up again and returned.
        assertTrue(AppDriver.until(() -> rowOrNull(activity, listId, text) != null, POLL));
        return rowOrNull(activity, listId, text);
    }

    private static View row(Activity activity, int listId, String text) {
        View row = rowOrNull(activity, listId, text);
        assertNotNull("no row " + text, row);
        return row;
    }

    private static View rowOrNull(Activity activity, int listId, String text) {
        // Only laid-out children are searched, unlike listTexts in RouteJobsTest, so rows scrolled
        // out of sight are not found.
        AbsListView list = (AbsListView) activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppDriver.allTexts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i);
        return null;
    }

    private static <T extends Activity> T clickRow(Activity activity, int listId, String text) {
        AbsListView list = (AbsListView) activity.findViewById(listId);
        View row = row(activity, listId, text);
        // The row's list position comes from getPositionForView, and the activity the click starts
        // is returned.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return next();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // This is a depth-first, pre-order search that returns the first view of the type, or null
        // if none exists.
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The phone's address book: contacts and, under each, its phone number row. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row is a name and a phone number, set by each test before the provider is
         * registered.
         */
        static String[][] rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A one-segment path lists the contacts; a longer path is read as a contact's
            // phone-number query, with the contact id in its second segment.
            List<String> path = uri.getPathSegments();
            if (path.size() == 1) {
                MatrixCursor c = new MatrixCursor(projection);
                for (int i = 0; i < rows.length; i++)
                    c.addRow(new Object[] { i + 1, rows[i][0], rows[i][0] });
                return c;
            }
            MatrixCursor c = new MatrixCursor(projection);
            // The id minus one indexes rows. The three values fit only a three-column projection,
            // since MatrixCursor rejects rows of any other length.
            c.addRow(new Object[] { "vnd.android.cursor.item/phone_v2", rows[Integer.parseInt(path.get(1)) - 1][1], 2 });
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets registration complete, and the provider keeps no state of its
            // own beyond the static rows.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
