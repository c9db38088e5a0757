// Stand-in for the obfuscated zxing enum BarcodeFormat (com.b.a.a), naming the
// com.google.zxing.BarcodeFormat it stands for.
package com.b.a;

import com.google.zxing.BarcodeFormat;

public enum a_2 {
	QR_CODE(BarcodeFormat.QR_CODE);

	public final BarcodeFormat format;

	a_2(BarcodeFormat format) {
		this.format = format;
	}
}
