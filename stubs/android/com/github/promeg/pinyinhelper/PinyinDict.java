// Stand-in for TinyPinyin (not served): a word list whose readings win over the per-character ones.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    /** Word to its syllables, upper case, e.g. 重庆 to {CHONG, QING}. */
    Map<String, String[]> mapping();
}
