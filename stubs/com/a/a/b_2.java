// Stand-in for the obfuscated fastjson class JSONArray (com.a.a.b), handing on to
// com.alibaba.fastjson.JSONArray; elements that are objects come back as e.
package com.a.a;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;

public class b_2 extends JSONArray {

	public b_2() {
	}

	/** getJSONObject(int). */
	public e a(int index) {
		try {
			return (e) a_2.wrap(getJSONObject(index));
		} catch (JSONException x) {
			throw new d_2(x);
		}
	}
}
