// Stand-in for the obfuscated zxing WriterException (com.b.a.q): checked, carries the
// com.google.zxing.WriterException it replaces.
package com.b.a;

public class q extends Exception {

	public q(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
