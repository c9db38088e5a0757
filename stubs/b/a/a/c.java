// Stand-in for the obfuscated pinyin4j PinyinHelper (b.a.a.c), handing on to
// net.sourceforge.pinyin4j.PinyinHelper. A char without pinyin gives null, as pinyin4j 2.5.0 did
// and PinyinUtil expects (2.5.1 gives an empty array instead).
package b.a.a;

import b.a.a.a.a.a_2;
import b.a.a.a.b_2;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class c {

	/** toHanyuPinyinStringArray(char, HanyuPinyinOutputFormat). */
	public static String[] a(char ch, b_2 format) throws a_2 {
		try {
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch, format.format);
			return pinyins.length == 0 ? null : pinyins;
		} catch (BadHanyuPinyinOutputFormatCombination x) {
			throw new a_2(x);
		}
	}
}
