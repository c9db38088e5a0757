// Stand-in for the obfuscated pinyin4j HanyuPinyinOutputFormat (b.a.a.a.b), handing on to
// net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat.
package b.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

public class b_2 {

	public final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	/** setCaseType. */
	public void a(a_2 caseType) {
		format.setCaseType(caseType.type);
	}

	/** setToneType. */
	public void a(c toneType) {
		format.setToneType(toneType.type);
	}

	/** setVCharType. */
	public void a(d vCharType) {
		format.setVCharType(vCharType.type);
	}
}
