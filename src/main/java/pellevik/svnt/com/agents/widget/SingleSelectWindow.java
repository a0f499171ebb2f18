package pellevik.svnt.com.agents.widget;

import pellevik.svnt.com.agents.R;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Bottom popup holding one picker wheel with cancel and finish buttons. The buttons go to the
 * given click listener (ids btn_single_cancel, btn_single_finish); the picker reports to the
 * select listener and starts on defaultIndex.
 */
public class SingleSelectWindow extends PopupWindow {
    private final ScrollerNumberPicker mPicker;
    private final int mDefaultIndex;

    public SingleSelectWindow(Activity context, View.OnClickListener clickListener,
                              ScrollerNumberPicker.OnSelectListener selectListener, int defaultIndex) {
        super(LayoutInflater.from(context).inflate(R.layout.window_single_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDefaultIndex = defaultIndex;
        View view = getContentView();
        view.findViewById(R.id.btn_single_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_single_finish).setOnClickListener(clickListener);
        mPicker = (ScrollerNumberPicker) view.findViewById(R.id.picker_single);
        mPicker.setOnSelectListener(selectListener);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
    }

    public void setDataSource(ArrayList<String> list) {
        mPicker.setData(list);
        mPicker.setDefault(mDefaultIndex);
    }
}
