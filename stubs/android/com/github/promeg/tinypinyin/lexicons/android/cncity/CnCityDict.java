// Stand-in for TinyPinyin's Chinese city lexicon (not served): readings of place names whose first character is read differently than usual.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;

public class CnCityDict implements PinyinDict {
    private static CnCityDict sInstance;
    private final Map<String, String[]> mWords = new HashMap<>();

    private CnCityDict() {
        String[] words = {"重庆 CHONG QING", "长沙 CHANG SHA", "长春 CHANG CHUN", "长治 CHANG ZHI",
                "厦门 XIA MEN", "蚌埠 BENG BU", "六安 LU AN", "成都 CHENG DU", "都江堰 DU JIANG YAN",
                "番禺 PAN YU", "单县 SHAN XIAN", "莘县 SHEN XIAN", "乐清 YUE QING"};
        for (String w : words) {
            String[] parts = w.split(" ");
            String[] syllables = new String[parts.length - 1];
            System.arraycopy(parts, 1, syllables, 0, syllables.length);
            mWords.put(parts[0], syllables);
        }
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (sInstance == null) sInstance = new CnCityDict();
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mWords;
    }
}
