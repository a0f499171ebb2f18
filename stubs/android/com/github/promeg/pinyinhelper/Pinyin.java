// Stand-in for TinyPinyin (not served): pinyin in upper case without tones, handed on to pinyin4j, with dictionary words taking precedence.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static Map<String, String[]> sWords = new HashMap<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            dicts.add(dict);
            return this;
        }
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        Map<String, String[]> words = new HashMap<>();
        for (PinyinDict dict : config.dicts) words.putAll(dict.mapping());
        sWords = words;
    }

    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** The first reading of a Chinese character, or the character itself. */
    public static String toPinyin(char c) {
        try {
            String[] readings = isChinese(c) ? PinyinHelper.toHanyuPinyinStringArray(c, FORMAT) : null;
            return readings == null || readings.length == 0 ? String.valueOf(c) : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    /** Syllables joined by separator; the longest dictionary word at each place is read as a whole. */
    public static String toPinyin(String str, String separator) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int len = 0;
            for (Map.Entry<String, String[]> e : sWords.entrySet()) {
                if (e.getKey().length() > len && str.startsWith(e.getKey(), i)) {
                    word = e.getValue();
                    len = e.getKey().length();
                }
            }
            if (word == null) {
                word = new String[]{toPinyin(str.charAt(i))};
                len = 1;
            }
            for (String syllable : word) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(syllable);
            }
            i += len;
        }
        return sb.toString();
    }
}
