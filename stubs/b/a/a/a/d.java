// Stand-in for the obfuscated pinyin4j HanyuPinyinVCharType (b.a.a.a.d): b = WITH_V.
package b.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class d {

	public static final d b = new d(HanyuPinyinVCharType.WITH_V);

	final HanyuPinyinVCharType type;

	private d(HanyuPinyinVCharType type) {
		this.type = type;
	}
}
