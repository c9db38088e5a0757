// Stand-in for the obfuscated pinyin4j BadHanyuPinyinOutputFormatCombination (b.a.a.a.a.a):
// checked, carries the exception it replaces.
package b.a.a.a.a;

public class a_2 extends Exception {

	public a_2(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
