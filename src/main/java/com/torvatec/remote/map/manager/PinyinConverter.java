/*
 * Converts names into pinyin with a single shared converter, created on first use with a
 * lowercase, toneless output format. toPinyin walks the text one char at a time, appending the
 * first reading pinyin4j gives for it, or the char itself when it has none.
 */
package com.torvatec.remote.map.manager;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns a name into pinyin so Chinese names sort by their reading: each Chinese character becomes
 * its first reading without tone, every other character is kept as it is.
 */
public class PinyinConverter {

    /**
     * Set once inside the synchronized getInstance and reused afterwards.
     */
    private static PinyinConverter instance;

    /**
     * Configured in the constructor and not changed afterwards; every conversion uses it.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * Characters without a reading, such as Latin letters, keep their case, so "Anna" comes back
     * as "Anna" while readings come out lowercase; a null text throws.
     */
    public String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A bad format combination is treated like a char without a reading.
                readings = null;
            }
            if (readings != null && readings.length > 0) {
                // Characters with several readings always take the first one pinyin4j returns.
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
