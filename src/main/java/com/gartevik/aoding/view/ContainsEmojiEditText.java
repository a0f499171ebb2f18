/*
 * Strips emoji-like characters from the field's text after every edit, whether typed or pasted.
 * One text watcher scans the whole text from the end and deletes each matching char in place. A
 * flag stops the deletions from starting a second, nested scan.
 */
package com.gartevik.aoding.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/** EditText that drops emoji as they are typed or pasted. */
public class ContainsEmojiEditText extends AppCompatEditText {

    /**
     * True only while afterTextChanged is deleting; each s.delete fires the watcher again, and
     * this flag makes that nested call return at once.
     */
    private boolean filtering;

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (filtering) {
                    return;
                }
                filtering = true;
                // Walks from the end so a deletion never shifts a char that is still to be
                // checked. A surrogate pair at 4 and 5 is removed as 5, then 4.
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (isEmojiChar(s.charAt(i))) {
                        s.delete(i, i + 1);
                    }
                }
                filtering = false;
            }
        });
    }

    private static boolean isEmojiChar(char c) {
        // Any surrogate half counts, so every char above U+FFFF is dropped, not just emoji. The
        // ranges and the three single code units are matched as single chars.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0x20E3 || c == 0xFE0F;
    }
}
