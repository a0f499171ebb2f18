/*
 * Radio button whose top compound drawable is resized to a square with the side length of
 * dimension x56. The RadioButtonMode attribute at index 0 is read into mode.
 */
package pellevik.svnt.com.agents.widget;

import pellevik.svnt.com.agents.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton {

    private Drawable drawable;
    private int mode = 0;

    public static int widthMode = 1;
    public static int heightMode = 1;

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonMode);
        if (typedArray != null) {
            mode = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        // Index 1 of getCompoundDrawables is the top drawable. The button must have one set, since
        // setBounds is called on it directly.
        drawable = getCompoundDrawables()[1];
        int i = (int) getResources().getDimension(R.dimen.x56);
        drawable.setBounds(0, 0, (int) (i * 1.0), i);
        setCompoundDrawables(null, drawable, null, null);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
