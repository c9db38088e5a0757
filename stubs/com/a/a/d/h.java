// Stand-in for the obfuscated fastjson class util.TypeUtils (com.a.a.d.h), handing on to
// com.alibaba.fastjson.util.TypeUtils.
package com.a.a.d;

import com.alibaba.fastjson.util.TypeUtils;

public class h {

	/** castToLong(Object). */
	public static Long i(Object value) {
		return TypeUtils.castToLong(value);
	}
}
