/*
 * Base activity that sets the layout from getContentView, registers itself with CoreUtils and then
 * calls initWidget. It tracks the last resumed activity in a static field. It also offers an
 * empty-field check that toasts a hint for the first empty field.
 */
package com.gartevik.corelib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.T;

public abstract class BaseActivity extends AppCompatActivity {

    private static Activity sCurrentActivity;

    protected Context mContext;

    protected abstract int getContentView();

    protected abstract void initWidget();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initWidget runs, so subclasses can find their views there.
        setContentView(getContentView());
        mContext = this;
        // Registering here and removing in onDestroy keeps CoreUtils' list equal to the live
        // activities, which removeAppAllActivity finishes.
        CoreUtils.addActivity(this);
        initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sCurrentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoreUtils.removeActivity(this);
        // Clears the field only if no other activity has resumed since, so the newer one stays
        // current.
        if (sCurrentActivity == this) {
            sCurrentActivity = null;
        }
    }

    /** The activity that was resumed last and is not destroyed yet, or null. */
    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    /** Toasts hints[i] for the first empty field; true when none is empty. */
    protected boolean checkInputEmpty(String[] hints, EditText... fields) {
        // hints needs at least as many entries as fields, because hints[i] is read for an empty
        // field i. With no fields the method returns true.
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getText().length() == 0) {
                T.showNormalShort(this, hints[i]);
                return false;
            }
        }
        return true;
    }
}
