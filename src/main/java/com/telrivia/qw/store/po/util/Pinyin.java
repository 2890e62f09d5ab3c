/*
 * Converts Chinese text to lowercase pinyin without tones using pinyin4j, one char at a time.
 */
package com.telrivia.qw.store.po.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class Pinyin {

	/**
	 * 汉字转为不带声调的小写全拼（多音字取第一个读音，ü 写作 v），其它字符原样保留；null 返回空串
	 */
	public static String getPingYin(String text) {
		if (text == null) {
			return "";
		}
		// The format is built anew on each call. Its checked exception is rethrown unchecked, so
		// callers do not have to handle it.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		// Works on single chars, so a character stored as a surrogate pair is looked up as two
		// chars and both are kept as they are.
		for (char c : text.toCharArray()) {
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				throw new IllegalStateException(e);
			}
			// A char with no reading gives null and is kept, so "A中1" becomes "Azhong1". A char
			// with several readings uses only the first.
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
