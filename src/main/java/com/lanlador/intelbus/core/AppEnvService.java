package com.lanlador.intelbus.core;

import android.app.Application;
import android.content.Context;

import com.lanlador.framework.env.AppConfig;
import com.lanlador.intelbus.cache.LocationHelper;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.AdInfo;
import com.lanlador.intelbus.model.CityInfo;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.net.BusApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's environment: the server addresses and request parameters, the API client, the local
 * store, the location helper, the message service, the logged-in account, and the listeners told
 * when shared data changes. init runs once, from the Application's onCreate.
 */
public final class AppEnvService extends AppConfig {
	private static AppEnvService instance;

	public Context context;
	public ApiClient netClient;
	/** One local store, reached under the three names the screens use. */
	public LocalRecordDao messageStore;
	public LocalRecordDao localStore;
	public LocalRecordDao msgStore;
	/** Location and geofence alarms. */
	public LocationHelper database;
	public NotifyService notifyService;
	public UserInfo accountInfo;

	/** The API router every call is posted to. */
	public String routerUrl;
	/** Invitation link, a format taking the member id and then the client code. */
	public String websiteUrl;
	/** The advert package (zip) downloaded when a new advert version is announced. */
	public String advertisementUrl;
	/** Sent as app_key. */
	public String clientCode;
	public String apiVersion = "1.0";
	public String dataFormat = "json";
	public String signType = "md5";
	/** access_token sent while no member is logged in. */
	public String token2 = "";
	/** Secret that wraps the signed text. */
	public String deviceId2 = "";
	public String appDir;
	public String deviceModel = "";
	public String osVersion = "";
	/**
	 * Outcome of the start-up version check: 0 final version, 1 optional update offered now,
	 * 2 forced update, 3 optional update offered before; -1 while no check has answered.
	 */
	public int loginState = -1;
	public int widthPixels;
	/** The cached splash adverts. */
	public List<AdInfo> pendingItems = new ArrayList<AdInfo>();

	public LogoutListener logoutListener;
	public RefreshListener refreshListener;
	public ReloadListener reloadListener;

	private final List<ErrorListener> errorListeners = new ArrayList<ErrorListener>();
	private final List<ProgressListener> progressListeners = new ArrayList<ProgressListener>();
	private final List<MessageListener> messageListeners = new ArrayList<MessageListener>();
	private final List<StateListener> stateListeners = new ArrayList<StateListener>();

	private AppEnvService() {
	}

	public static AppEnvService getInstance() {
		return instance;
	}

	/**
	 * @param accessToken  access_token sent while no member is logged in
	 * @param routerUrl    the API router
	 * @param webUrl       base of the server's web pages
	 * @param signSecret   secret that wraps the signed text
	 * @param appId        the app's id at the server (not sent by any call)
	 * @param appKey       sent as app_key
	 * @param packageName  the app's package
	 * @param pages        page code to activity class name
	 * @param topCodes     the page codes where back leaves the app
	 */
	public static void init(Application app, String accessToken, String routerUrl, String webUrl,
			String signSecret, String appId, String appKey, String packageName, Map pages,
			int[] topCodes) {
		AppEnvService env = new AppEnvService();
		instance = env;
		env.app = app;
		env.context = app;
		env.token2 = accessToken;
		env.routerUrl = routerUrl;
		env.websiteUrl = webUrl + "invite?member_no=%s&app_key=%s";
		env.advertisementUrl = webUrl + "adv/advert.zip";
		env.deviceId2 = signSecret;
		env.clientCode = appKey;

		File dir = app.getExternalFilesDir(null);
		if (dir == null) {
			dir = app.getFilesDir();
		}
		env.rootDir = dir.getAbsolutePath();
		env.appDir = env.rootDir;
		env.imageDir = env.rootDir + "/IMAGE";
		env.bigImageDir = env.rootDir + "/BIGIMAGE";
		env.infoDir = env.rootDir + "/INFO";
		env.uploadDir = env.rootDir + "/UPLOAD";
		env.dbPath = app.getDatabasePath("intelbus.db").getAbsolutePath();
		env.widthPixels = app.getResources().getDisplayMetrics().widthPixels;
		env.dpi = env.widthPixels;

		env.netClient = new BusApiClient();
		env.messageStore = new LocalRecordDao(app);
		env.localStore = env.messageStore;
		env.msgStore = env.messageStore;
		env.accountInfo = env.messageStore.findUser();
		env.database = new LocationHelper(app);
		env.notifyService = new NotifyService();
		env.notifyService.start();

		UiEnvService.init(pages, topCodes);
	}

	public final void addErrorListener(ErrorListener listener) {
		if (!errorListeners.contains(listener)) {
			errorListeners.add(listener);
		}
	}

	public final void removeErrorListener(ErrorListener listener) {
		errorListeners.remove(listener);
	}

	/**
	 * Tells every ErrorListener that the records of one list changed.
	 */
	public final void notifyError(int type) {
		for (ErrorListener listener : new ArrayList<ErrorListener>(errorListeners)) {
			listener.onDataChanged(type);
		}
	}

	public final void addProgressListener(ProgressListener listener) {
		if (!progressListeners.contains(listener)) {
			progressListeners.add(listener);
		}
	}

	public final void removeProgressListener(ProgressListener listener) {
		progressListeners.remove(listener);
	}

	/**
	 * Tells every ProgressListener that the followed stations changed.
	 */
	public final void notifyProgress(int change) {
		for (ProgressListener listener : new ArrayList<ProgressListener>(progressListeners)) {
			listener.onDataRefresh(change);
		}
	}

	public final void addMessageListener(MessageListener listener) {
		if (!messageListeners.contains(listener)) {
			messageListeners.add(listener);
		}
	}

	public final void removeMessageListener(MessageListener listener) {
		messageListeners.remove(listener);
	}

	/**
	 * Tells every MessageListener the city the user switched to.
	 */
	public final void notifyMessage(CityInfo city) {
		for (MessageListener listener : new ArrayList<MessageListener>(messageListeners)) {
			listener.onAccountLoaded(city);
		}
	}

	public final void addStateListener(StateListener listener) {
		if (!stateListeners.contains(listener)) {
			stateListeners.add(listener);
		}
	}

	/**
	 * Drops a map view registered with addStateListener.
	 */
	public final void removeMapLayout(StateListener listener) {
		stateListeners.remove(listener);
	}

	/**
	 * Tells the login listener the account's login state: logged in while the account holds a
	 * token, logged out otherwise.
	 */
	public final void notifyLogout() {
		if (logoutListener == null) {
			return;
		}
		if (accountInfo != null && accountInfo.getToken() != null && accountInfo.getToken().length() != 0) {
			logoutListener.onLogin();
		} else {
			logoutListener.onLogout();
		}
	}

	public final void updateLoginState() {
		notifyLogout();
	}

	public final void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public final void notifyReload() {
		if (reloadListener != null) {
			reloadListener.onRefresh();
		}
	}
}
