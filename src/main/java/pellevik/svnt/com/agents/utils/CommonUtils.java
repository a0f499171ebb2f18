/*
 * Helpers for text input and JSON: one adds a filter to an EditText that drops input containing
 * listed symbols, the others merge one JSON object's entries into another.
 */
package pellevik.svnt.com.agents.utils;

import android.text.InputFilter;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {


    public static void setEditTextInhibitInputSpeChat(EditText editText,boolean is) {
        // Returning "" discards the whole inserted text and null accepts it unchanged, so one
        // matching character rejects an entire paste.
        InputFilter speChatFilter = (source, start, end, dest, dstart, dend) -> {

            String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）\\-——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (is){
                if (matcher.find()) return "";
                else return null;
            }else {
                // With is false, a lone space is rejected too.
                if (matcher.find()||" ".equals(source.toString())) {
                    return "";
                } else {
                    return null;
                }
            }
        };

        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        int length = filters.length;
        if (length > 0) {
            System.arraycopy(filters, 0, newFilters, 0, length);
        }
        // Existing filters keep their order and this one runs last. Each call appends another
        // copy.
        newFilters[length] = speChatFilter;
        editText.setFilters(newFilters);
    }

    public static String combineJson(String json1, String json2){
        if (json2 == null || json2.isEmpty()) return json1;
        if (json1 == null || json1.isEmpty()) return json2;
        JSONObject object1 = JSONObject.parseObject(json1);
        JSONObject object2 = JSONObject.parseObject(json2);
        combineJson(object1,object2);
        return object1.toString();
    }

    public static JSONObject combineJson(JSONObject json1, JSONObject json2){
        JSONObject nJson = new JSONObject();
        if (json1 != null && json2 != null) {
            // json2 keys overwrite json1's, with values stored as their toString text. json1 is
            // changed in place and returned. If either object is null, a new empty object is
            // returned.
            for (Map.Entry entry : json2.entrySet()) {
                json1.put(((String) entry.getKey()),entry.getValue() == null ? null : entry.getValue().toString());
            }
            return json1;
        }
        return nJson;
    }

}
