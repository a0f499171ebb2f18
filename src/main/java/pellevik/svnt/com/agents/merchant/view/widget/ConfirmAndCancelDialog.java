/*
 * A two-button dialog whose texts and click handlers are stored by setters and applied to the
 * views in onCreate. onCreate runs once, when the dialog is first shown, so texts set after that
 * do not appear. Null texts leave the layout's defaults in place. Neither button dismisses the
 * dialog by itself.
 */
package pellevik.svnt.com.agents.merchant.view.widget;

import pellevik.svnt.com.agents.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

/**
 * 确认/取消两个按钮的提示框（ConfirmDialog 的双按钮版）
 */
public class ConfirmAndCancelDialog extends Dialog {

    private String mStringTitle;
    private String mStringMessage;
    private String mStringConfirm;
    private String mStringCancel;
    //消息文字是否居中
    private boolean mBooleanIsCenter;
    private onConfirmClickListener mOnConfirmClickListener;
    private onCancelClickListener mOnCancelClickListener;

    /**
     * booleanIsCenter only changes the message gravity; the style resource supplies the window
     * look.
     */
    public ConfirmAndCancelDialog(@NonNull Context context, boolean booleanIsCenter) {
        super(context, R.style.ConfirmCancelDialog);
        mBooleanIsCenter = booleanIsCenter;
    }

    public void setTitleText(String title) {
        mStringTitle = title;
    }

    public void setMessageText(String message) {
        mStringMessage = message;
    }

    /**
     * A null text keeps any earlier text rather than clearing it. The listener is replaced even
     * when null, which makes the button do nothing.
     */
    public void setOnConfirmClickListenter(String text, onConfirmClickListener listener) {
        if (text != null) {
            mStringConfirm = text;
        }
        mOnConfirmClickListener = listener;
    }

    public void setOnCancelClickListener(String text, onCancelClickListener listener) {
        if (text != null) {
            mStringCancel = text;
        }
        mOnCancelClickListener = listener;
    }

    public interface onConfirmClickListener {
        void onConfirmClick();
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm_cancel_dialog);
        TextView title = (TextView) findViewById(R.id.dialog_text_title);
        TextView message = (TextView) findViewById(R.id.dialog_text_message);
        Button confirm = (Button) findViewById(R.id.button_confirm);
        Button cancel = (Button) findViewById(R.id.button_cancel);
        if (mBooleanIsCenter) {
            message.setGravity(Gravity.CENTER);
        }
        if (mStringTitle != null) {
            title.setText(mStringTitle);
        }
        if (mStringMessage != null) {
            message.setText(mStringMessage);
        }
        if (mStringConfirm != null) {
            confirm.setText(mStringConfirm);
        }
        if (mStringCancel != null) {
            cancel.setText(mStringCancel);
        }
        // The listener field is read at click time, so a listener set after the dialog is shown
        // still takes effect, even though late texts do not.
        confirm.setOnClickListener(v -> {
            // Closing is left to the listener; with no listener the dialog stays open.
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onConfirmClick();
            }
        });
        cancel.setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onCancelClick();
            }
        });
    }
}
