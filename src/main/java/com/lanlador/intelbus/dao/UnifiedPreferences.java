/*
 * Wraps the default shared preferences with one editor made at construction: the get and contains
 * calls read the stored values, the put calls only stage changes in that editor, and apply()
 * publishes them.
 */
package com.lanlador.intelbus.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences behind one object: reads go straight to them, writes are
 * collected and saved by apply().
 */
public final class UnifiedPreferences {
	private final SharedPreferences prefs;
	/**
	 * Staged puts stay invisible to the get methods and contains until apply() runs.
	 */
	private final SharedPreferences.Editor editor;

	public UnifiedPreferences(Context context) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.editor = prefs.edit();
	}

	public final boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public final int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public final String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public final boolean contains(String key) {
		return prefs.contains(key);
	}

	public final void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public final void putString(String key, String value) {
		editor.putString(key, value);
	}

	public final void apply() {
		editor.apply();
	}
}
