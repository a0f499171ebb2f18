/*
 * Enables a button only while every field in a list holds non-blank text. enableTextCheck hangs
 * one shared watcher on each field, which reruns check() after every edit. It also calls check()
 * once so the button starts in the right state. A static weak map remembers each field's latest
 * watcher, so calling again on the same field replaces that watcher.
 */
package pellevik.svnt.com.agents.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 按钮只在所有输入框都有内容时可用
 */
public class ViewUtils {
    // 每个输入框只保留最近一次挂上的监听，旧的视图列表不再参与判断
    private static final Map<TextView, WeakReference<TextWatcher>> WATCHERS = new WeakHashMap<>();

    public static void enableTextCheck(final Button button, final List<View> views) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check(button, views);
            }
        };
        for (View v : views) {
            // Each view must be a TextView, or the cast throws ClassCastException.
            TextView tv = (TextView) v;
            WeakReference<TextWatcher> oldRef = WATCHERS.put(tv, new WeakReference<TextWatcher>(watcher));
            TextWatcher old = oldRef != null ? oldRef.get() : null;
            if (old != null) {
                tv.removeTextChangedListener(old);
            }
            tv.addTextChangedListener(watcher);
        }
        // This first check sets the button for the current text before any edit happens.
        check(button, views);
    }

    private static void check(Button button, List<View> views) {
        for (View v : views) {
            // Text made only of spaces counts as empty, since it is trimmed first.
            if (TextUtils.isEmpty(((TextView) v).getText().toString().trim())) {
                button.setEnabled(false);
                return;
            }
        }
        button.setEnabled(true);
    }
}
