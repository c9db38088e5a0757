// Stand-in for the obfuscated zxing BitMatrix (com.b.a.b.b), wrapping a
// com.google.zxing.common.BitMatrix.
package com.b.a.b;

import com.google.zxing.common.BitMatrix;

public final class b_2 {

	private final BitMatrix matrix;

	public b_2(BitMatrix matrix) {
		this.matrix = matrix;
	}

	/** get(x, y). */
	public boolean a(int x, int y) {
		return matrix.get(x, y);
	}

	/** getWidth(). */
	public int e() {
		return matrix.getWidth();
	}

	/** getHeight(). */
	public int f() {
		return matrix.getHeight();
	}
}
