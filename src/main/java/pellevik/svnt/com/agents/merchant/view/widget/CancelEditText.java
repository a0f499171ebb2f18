/*
 * A subclass that only forwards the two-argument constructor to the shared CancelEditText and adds
 * no behaviour of its own.
 */
package pellevik.svnt.com.agents.merchant.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框（同 widget.edittext.CancelEditText）
 */
public class CancelEditText extends pellevik.svnt.com.agents.widget.edittext.CancelEditText {

    public CancelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
