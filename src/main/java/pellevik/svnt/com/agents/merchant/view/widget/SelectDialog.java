/*
 * Shows a list of option strings in a dialog pinned to the bottom of the screen at full width.
 * Tapping an option closes the dialog and then reports the tap to the listener. The cancel button
 * only closes the dialog. The texts come from the names list given to the constructor, and each
 * position reported back indexes into that list.
 */
package pellevik.svnt.com.agents.merchant.view.widget;

import pellevik.svnt.com.agents.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 底部弹出的选项列表（如 拍照 / 相册），点选后关闭
 */
public class SelectDialog extends Dialog {

    private SelectDialogListener mListener;
    private List<String> mNames;

    /**
     * names is stored as given and read only in onCreate. listener must be non-null, because every
     * item click calls it without a check.
     */
    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        mListener = listener;
        mNames = names;
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ListView list = (ListView) findViewById(R.id.lv_select);
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select, mNames));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // dismiss runs before the callback, so the listener always sees the dialog already
            // closing.
            dismiss();
            mListener.onItemClick(parent, view, position, id);
        });
        findViewById(R.id.btn_select_cancel).setOnClickListener(v -> dismiss());
    }
}
