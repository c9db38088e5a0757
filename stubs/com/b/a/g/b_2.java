// Stand-in for the obfuscated zxing QRCodeWriter (com.b.a.g.b), handing on to
// com.google.zxing.qrcode.QRCodeWriter. The obfuscated encode takes no size, so a 200x200
// matrix is asked for.
package com.b.a.g;

import com.b.a.a_2;
import com.b.a.q;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

public final class b_2 {

	private static final int SIZE = 200;

	public b_2() {
	}

	/** encode(contents, format, 200, 200). */
	public com.b.a.b.b_2 a(String contents, a_2 format) throws q {
		try {
			return new com.b.a.b.b_2(new QRCodeWriter().encode(contents, format.format, SIZE, SIZE));
		} catch (WriterException x) {
			throw new q(x);
		}
	}
}
