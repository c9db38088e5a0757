/*
 * Builds pinyin initials for Chinese text with pinyin4j. For characters with several readings, it
 * picks one from a phrase table loaded from the polyword asset by matching neighbouring
 * characters. loadPolyWords must run first; otherwise every polyphonic character takes its first
 * reading. The table is one static map shared by all callers.
 */
package com.lanlador.intelbus.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lanlador.framework.util.DisplayUtil;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * @Type PinyinUtil
 */
public final class PinyinUtil extends DisplayUtil {
	
	/**
	 * Maps a reading string to the phrases that use that reading. Keys must match pinyin4j's
	 * output in getInitials' format (lowercase, toneless, ü as v) to ever be found.
	 */
	private static Map polyWords = new HashMap();

	/**判断是否非空
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str) {
		if ((str == null) || ( "".equals(str))) {
			return false;
		}
		return true;
	}
	
	/**
	 * Tries each candidate reading in order. For each one it tests five windows around index
	 * against that reading's phrase list: [i,i+3), [i,i+2), [i-2,i+1), [i-1,i+1) and [i-1,i+2),
	 * and the first hit wins. For example, in "银行卡" at index 1, if the list for "hang" contains
	 * "银行", then window [0,2) returns "hang".
	 */
	private static String selection(String words, String[] pys, int index) {
		String pyslen =null;
		List resultlist = null;
		for (int i = 0; i < pys.length; i++) {
			pyslen = pys[i];
			resultlist = (List) polyWords.get(pyslen);
			// Each window is tested only when it lies inside words, so characters at either end
			// skip the windows that would run past it.
			if (index + 3 <= words.length()) {
				String aw = words.substring(index, index + 3);
				if (resultlist != null) {
					if (resultlist.contains(aw)) {
						return pyslen;
					}
				}
			}
			if (index + 2 <= words.length()) {
				String aw = words.substring(index, index + 2);
				if (resultlist != null) {
					if (resultlist.contains(aw)) {
						return pyslen;
					}
				}
			}
			if (index - 2 >= 0) {
				if (index + 1 <= words.length()) {
					String aw = words.substring(index - 2, index + 1);
					if (resultlist != null) {
						if (resultlist.contains(aw)) {
							return pyslen;
						}
					}
				}
			}
			if (index - 1 >= 0) {
				if (index + 1 <= words.length()) {
					String aw = words.substring(index - 1, index + 1);
					if (resultlist != null) {
						if (resultlist.contains(aw)) {
							return pyslen;
						}
					}
				}
			}
			if (index - 1 >= 0) {
				if (index + 2 <= words.length()) {
					String aw = words.substring(index - 1, index + 2);
					if (resultlist != null) {
						if (resultlist.contains(aw)) {
							return pyslen;
						}
					}
				}
			}
		}
		// If no window matches any reading, the first reading pinyin4j returned is used.
		return pys[0];
	}
	
	/**获取简拼，前提是需要增加多音字词库，保证汉字语义
	 * @param words
	 * @return
	 */
	public static String getInitials(String words) {
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		String result = "";
		try {
			for (int i = 0; i < words.length(); i++) {//循环遍历每个汉字一个个转换
				char aword = words.charAt(i);//获取当前字符
				String[] pys = PinyinHelper.toHanyuPinyinStringArray(aword, defaultFormat);
				// pinyin4j returns null for characters that are not Chinese, so they are copied
				// unchanged. For example, "2路" gives "2l".
				if (pys != null && pys.length > 0) {
					if (pys.length > 1) {
						String newstr = selection(words, pys, i);
						// Only the first letter of the chosen reading is kept, so "zhang"
						// contributes 'z'.
						result += newstr.charAt(0);
					} else {
						result += pys[0].charAt(0);
					}
				} else {
					result += aword;
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**获取多音字库
	 * @param context
	 */
	public static void loadPolyWords(Context context) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(context.getAssets()
					.open("polyword/polyword.txt")));

			String oneline;
			while ((oneline = br.readLine()) != null) {
				if (oneline != null) {
					// Each line has the form reading#phrase phrase…, split on '#' and then on
					// single spaces. A later line with the same reading replaces the earlier list.
					String[] parts = oneline.split("#");
					String keyword = parts[0];
					String words = parts[1];
					if (words != null) {
						// Arrays.asList gives a fixed-size list backed by the split array.
						List wordList = Arrays.asList(words.split(" "));
						polyWords.put(keyword, wordList);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
