/*
 * A daemon thread sleeps INTERVAL and then calls fetch, repeating while running is set. start does
 * nothing if the service is already running, and stop clears the flag and interrupts the thread.
 * fetch does nothing without a logged-in token; otherwise it saves the messages, then the
 * sessions, and posts to the main thread. There each listener gets onUpdate, plus onAlert when any
 * session has the friends-allow type. The listener list has its own lock, because the main thread
 * reads it while other threads may change it.
 */
package com.lanlador.intelbus.core;

import android.os.Handler;
import android.os.Looper;

import com.lanlador.intelbus.model.ChatMessage;
import com.lanlador.intelbus.model.ServiceMessage;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.response.ChatResult;
import com.lanlador.intelbus.types.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the logged-in member's new messages (social.get.msg) at a fixed interval, stores the
 * chat messages and sessions in the local store and tells the ServiceListeners on the main thread.
 */
public final class NotifyService implements Runnable {
	private static final long INTERVAL = 30 * 1000;

	private final List<ServiceListener> listeners = new ArrayList<ServiceListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The field is volatile so the worker thread sees stop clear it.
	 */
	private volatile boolean running = false;
	private Thread thread;

	public final synchronized void start() {
		if (running) {
			return;
		}
		running = true;
		// The first fetch comes only after one full interval, 30 s after start.
		thread = new Thread(this, "NotifyService");
		thread.setDaemon(true);
		thread.start();
	}

	public final synchronized void stop() {
		running = false;
		if (thread != null) {
			// The interrupt ends a sleep at once. If it lands during a fetch, the flag stays set,
			// so the next sleep throws and the loop breaks.
			thread.interrupt();
			thread = null;
		}
	}

	public final void addServiceListener(ServiceListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public final void removeServiceListener(ServiceListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				break;
			}
			// A failing fetch is printed and the loop goes on to the next interval.
			try {
				fetch();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One fetch; nothing is asked while no member is logged in.
	 */
	private void fetch() {
		AppEnvService env = AppEnvService.getInstance();
		UserInfo account = env.accountInfo;
		if (account == null || account.getToken() == null || account.getToken().length() == 0) {
			return;
		}
		ChatResult result = env.netClient.getMessages();
		// The whole result is dropped when the session list is empty, including any chat messages
		// it holds.
		if (result == null || !result.isSuccess() || result.getChatSessionList() == null
				|| result.getChatSessionList().isEmpty()) {
			return;
		}
		for (Object item : result.getChatMsgList()) {
			ChatMessage message = (ChatMessage) item;
			env.messageStore.saveChatMessage(message, message.getFromMemberId());
		}
		boolean answered = false;
		for (Object item : result.getChatSessionList()) {
			ServiceMessage session = (ServiceMessage) item;
			env.messageStore.saveChatSession(session);
			if (session.getSessionType() == MessageType.TYPE_FRIENDS_ALLOW.getCode()) {
				answered = true;
			}
		}
		// Copied into a final local so the posted Runnable can read it.
		final boolean alert = answered;
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<ServiceListener> copy;
				// The copy is taken under the lock, so listeners can add or remove themselves
				// during these callbacks.
				synchronized (listeners) {
					copy = new ArrayList<ServiceListener>(listeners);
				}
				for (ServiceListener listener : copy) {
					listener.onUpdate();
					if (alert) {
						listener.onAlert();
					}
				}
			}
		});
	}
}
