/*
 * A dialog with one confirm button. Its title, message and button text are stored by the setters
 * and copied into the inflated layout in onCreate. Dialog calls onCreate once, when the dialog is
 * first created or shown, so text set after that is not displayed. The confirm listener is read at
 * click time, so it can still be replaced later.
 */
package pellevik.svnt.com.agents.merchant.view.widget;

import pellevik.svnt.com.agents.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 自定义弹框
 */
public class ConfirmDialog extends Dialog {

    private TextView mTextTitle;
    private TextView mTextMessage;
    private Button mButtonConfirm;
    private String mStringTitle;
    private String mStringMessage;
    private String mStringConfirm;

    //设置不同主题↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    private int mTheme = R.style.ConfirmCancelDialog;
    private Context mContext;
    //默认是居中
    private boolean mBooleanIsCenter = true;

    //设置不同主题↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↓↑↑↑↑↑↑↑↑↑↑↑↑↑↑


    public ConfirmDialog(@NonNull Context context, int themeResId, boolean booleanIsCenter) {
        // The given theme reaches Dialog, and booleanIsCenter decides whether onCreate centres the
        // message text.
        super(context, themeResId);
        mContext = context;
        mTheme = themeResId;
        mBooleanIsCenter = booleanIsCenter;
    }

    public ConfirmDialog(@NonNull Context context, boolean booleanIsCenter) {
        // Dialog's default theme applies here because no theme id is passed on.
        super(context);
        mContext = context;
        mBooleanIsCenter = booleanIsCenter;
    }

    public void setTitleText(String title) {
        mStringTitle = title;
    }

    public void setMessageText(String message) {
        mStringMessage = message;
    }

    /**
     * A null text keeps any earlier text, or the layout's label. A null listener makes the button
     * do nothing when clicked.
     */
    public void setOnConfirmClickListener(String text, onConfirmClickListener listener) {
        if (text != null) {
            mStringConfirm = text;
        }
        mOnConfirmClickListener = listener;
    }

    private onConfirmClickListener mOnConfirmClickListener;

    public interface onConfirmClickListener {
        void onConfirmClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm_dialog);
        mTextTitle = (TextView) findViewById(R.id.dialog_text_title);
        mTextMessage = (TextView) findViewById(R.id.dialog_text_message);
        mButtonConfirm = (Button) findViewById(R.id.button_confirm);
        //消息文字居中
        if (mBooleanIsCenter) {
            // The message is centred both ways only when the flag is true; when it is false, the
            // layout's own gravity stays.
            mTextMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        // Each null field leaves the text defined in the layout.
        if (mStringTitle != null) {
            mTextTitle.setText(mStringTitle);
        }

        if (mStringMessage != null) {
            mTextMessage.setText(mStringMessage);
        }

        if (mStringConfirm != null) {
            mButtonConfirm.setText(mStringConfirm);
        }

        // The click handler does not dismiss the dialog; it only forwards the click to the current
        // listener.
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick();
                }
            }
        });
    }

}
