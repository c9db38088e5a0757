// Stand-in for the obfuscated fastjson class JSONObject (com.a.a.e), handing on to
// com.alibaba.fastjson.JSONObject; nested objects/arrays come back as e / b_2.
package com.a.a;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class e extends JSONObject {

	public e() {
	}

	/** JSONObject.parseObject(String). */
	public static e a(String text) {
		return a_2.a(text);
	}

	/** put(String, Object). */
	public Object a(String key, Object value) {
		return put(key, value);
	}

	/** toJSONString(). */
	public String a() {
		return toJSONString();
	}

	/** getJSONObject(String). */
	public e b(String key) {
		try {
			return (e) a_2.wrap(getJSONObject(key));
		} catch (JSONException x) {
			throw new d_2(x);
		}
	}

	/** getJSONArray(String). */
	public b_2 c(String key) {
		try {
			return (b_2) a_2.wrap(getJSONArray(key));
		} catch (JSONException x) {
			throw new d_2(x);
		}
	}

	/** getBoolean(String). */
	public Boolean d(String key) {
		try {
			return getBoolean(key);
		} catch (JSONException x) {
			throw new d_2(x);
		}
	}

	/** getBooleanValue(String). */
	public boolean e(String key) {
		try {
			return getBooleanValue(key);
		} catch (JSONException x) {
			throw new d_2(x);
		}
	}

	/** getIntValue(String). */
	public int f(String key) {
		try {
			return getIntValue(key);
		} catch (JSONException x) {
			throw new d_2(x);
		}
	}

	/** getDoubleValue(String). */
	public double g(String key) {
		try {
			return getDoubleValue(key);
		} catch (JSONException x) {
			throw new d_2(x);
		}
	}

	/** getString(String). */
	public String h(String key) {
		return getString(key);
	}
}
