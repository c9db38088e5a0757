// Stand-in for the obfuscated pinyin4j HanyuPinyinToneType (b.a.a.a.c): b = WITHOUT_TONE.
package b.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class c {

	public static final c b = new c(HanyuPinyinToneType.WITHOUT_TONE);

	final HanyuPinyinToneType type;

	private c(HanyuPinyinToneType type) {
		this.type = type;
	}
}
