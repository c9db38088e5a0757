// Stand-in for the obfuscated fastjson class JSON (com.a.a.a): parse entry, handing on to
// com.alibaba.fastjson and converting the parsed tree so nested objects/arrays are e / b_2.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public abstract class a_2 {

	/** JSON.parseObject(String). */
	public static e a(String text) {
		try {
			return (e) wrap(JSON.parseObject(text));
		} catch (JSONException x) {
			throw new d_2(x);
		}
	}

	/** Turns fastjson's JSONObject/JSONArray (deeply) into e / b_2. */
	static Object wrap(Object value) {
		if (value instanceof JSONObject && !(value instanceof e)) {
			e obj = new e();
			for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
				obj.put(entry.getKey(), wrap(entry.getValue()));
			}
			return obj;
		}
		if (value instanceof JSONArray && !(value instanceof b_2)) {
			b_2 arr = new b_2();
			for (Object item : (JSONArray) value) {
				arr.add(wrap(item));
			}
			return arr;
		}
		return value;
	}
}
