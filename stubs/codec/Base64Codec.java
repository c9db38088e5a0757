// Stand-in for the codec library class codec.Base64Codec, handing on to java.util.Base64.
package codec;

import java.util.Base64;

public class Base64Codec {

	public Base64Codec() {
	}

	/** Standard Base64 without line breaks. */
	public String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
