/*
 * Turns saved search terms into drop-down suggestions for an auto-complete text field. One
 * setSearchList overload reads a comma-joined string from the private "autoText" preference file,
 * splits it and keeps at most 50 entries. The other takes an array from the caller. Either way the
 * array backs a new ArrayAdapter that replaces the field's current adapter, so each call discards
 * the earlier list.
 */
package pellevik.svnt.com.agents.widget;

import pellevik.svnt.com.agents.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.gartevik.corelib.utils.TextUtils;

public class AutoSearchEditText extends AppCompatAutoCompleteTextView {

    private ArrayAdapter mSearchAdapter;
    private String[] mSearchHistoryArray;
    /**
     * Preference file name, key and separator; reads and writes must share all three for stored
     * history to split back into the same entries.
     */
    private String SP_NAME = "autoText";
    private String SP_KEY_SEARCH = "autoTextKey";
    private String SP_SEPARATOR = ",";

    public AutoSearchEditText(Context context) {
        super(context);
    }

    public AutoSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 读取本地搜索历史并设置为下拉列表
     */
    public void setSearchList(Context context){
        mSearchHistoryArray = getHistoryArray(SP_KEY_SEARCH);
        mSearchAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, mSearchHistoryArray);
        setAdapter(mSearchAdapter);
    }
    /**
     * The caller's array is used as given with the app's own row layout, and no preference data is
     * read.
     */
    public void setSearchList(Context context,String[] mSearchHistoryArray){
        this.mSearchHistoryArray = mSearchHistoryArray;
        mSearchAdapter = new ArrayAdapter<>(context, R.layout.auto_text_item, this.mSearchHistoryArray);
        setAdapter(mSearchAdapter);
    }

    private void saveSearchHistory() {
        String text = getText().toString().trim();
        if (TextUtils.isEmpty(text))
            return;
        String longhistory = getHistoryFromSharedPreferences(SP_KEY_SEARCH);

        StringBuilder strBuilder = "".equals(longhistory) ? new StringBuilder() : new StringBuilder(longhistory);

        strBuilder.append(text + SP_SEPARATOR);

        if (!longhistory.contains(text + SP_SEPARATOR)) {
            saveHistoryToSharedPreferences(SP_KEY_SEARCH, strBuilder.toString());
            mSearchAdapter.add(text);
        }
    }

    /**
     * Returns an empty string when the key has never been written, so callers never get null.
     */
    private String getHistoryFromSharedPreferences(String key) {
        SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String longhistory = sp.getString(key, "");
        return longhistory;
    }

    private String[] getHistoryArray(String key) {
        String longhistory = getHistoryFromSharedPreferences(key);

        // String.split drops trailing empty strings, so a separator after the last term adds no
        // blank entry; when nothing is stored, the result is one empty string.
        String[] hisArrays = longhistory.split(SP_SEPARATOR);
        // Keeps only the first 50 entries in stored order; for example, 60 stored terms yield
        // indexes 0 to 49.
        if(hisArrays.length>50){
            String[] newArrays = new String[50];
            System.arraycopy(hisArrays,0,newArrays,0,50);
            return newArrays;
        }
        return hisArrays;
    }

    private void saveHistoryToSharedPreferences(String key, String value) {
        SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
