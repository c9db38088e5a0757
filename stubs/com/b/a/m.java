// Stand-in for the obfuscated zxing Result (com.b.a.m), wrapping a com.google.zxing.Result.
package com.b.a;

import com.google.zxing.Result;

public final class m {

	private final Result result;

	public m(Result result) {
		this.result = result;
	}

	/** getText(). */
	public String a() {
		return result.getText();
	}
}
