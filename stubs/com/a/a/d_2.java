// Stand-in for the obfuscated fastjson class JSONException (com.a.a.d): unchecked, carries the
// com.alibaba.fastjson.JSONException it replaces.
package com.a.a;

public class d_2 extends RuntimeException {

	public d_2(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
