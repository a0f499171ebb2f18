/*
 * Builds and shows the app's two prompt dialogs through a lazily created singleton: one with
 * confirm and cancel buttons, and one with confirm only. Each call creates a new dialog, stores it
 * in a static field, wires each button to run the caller's optional callback and then dismiss, and
 * shows the dialog. The callback receives the dialog the click came from.
 */
package pellevik.svnt.com.agents.merchant.utils;

import pellevik.svnt.com.agents.merchant.view.widget.ConfirmAndCancelDialog;
import pellevik.svnt.com.agents.merchant.view.widget.ConfirmDialog;

import android.annotation.SuppressLint;
import android.content.Context;

//提示交态框工具类
public class DialogUtil {
    /**
     * volatile is needed by the double-checked test in getInstance: it ensures that a thread
     * seeing a non-null reference also sees the fully constructed object.
     */
    private static volatile DialogUtil sDialogUtil;
    /**
     * Each static field holds only the most recent dialog of its kind, and every call overwrites
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    private static ConfirmDialog confirmDialog;
    @SuppressLint("StaticFieldLeak")
    private static ConfirmAndCancelDialog confirmAndCancelDialog;

    private DialogUtil() {
    }

    public static DialogUtil getInstance() {
        if (sDialogUtil == null) {
            synchronized (DialogUtil.class) {
                if (sDialogUtil == null) {
                    sDialogUtil = new DialogUtil();
                }
            }
        }
        return sDialogUtil;
    }

    //取消确认提示框
    public void ConfirmAndCancelDialog(Context context, String headerString, String messageString, String acceptString, String cancelString,
                                       boolean isHeader, boolean cancelAble, final ConfirmAndCancelCallback callback) {
        confirmAndCancelDialog = new ConfirmAndCancelDialog(context, isHeader);
        // The listeners capture this final local copy, so they act on this dialog even if a later
        // call replaces the static field before the click.
        final ConfirmAndCancelDialog dialog = confirmAndCancelDialog;
        // Touching outside never closes the dialog. Whether the back key does depends only on
        // cancelAble.
        confirmAndCancelDialog.setCanceledOnTouchOutside(false);
        confirmAndCancelDialog.setTitleText(headerString);
        confirmAndCancelDialog.setMessageText(messageString);
        confirmAndCancelDialog.setCancelable(cancelAble);
        confirmAndCancelDialog.setOnConfirmClickListenter(acceptString, new ConfirmAndCancelDialog.onConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The callback runs before dismiss, so it still receives a showing dialog. With a
                // null callback the button just closes the dialog.
                if (callback != null) {
                    callback.onConfirmClick(dialog);
                }
                dialog.dismiss();
            }
        });
        confirmAndCancelDialog.setOnCancelClickListener(cancelString,new ConfirmAndCancelDialog.onCancelClickListener(){
            @Override
            public void onCancelClick() {
                if (callback != null) {
                    callback.onCancelClick(dialog);
                }
                dialog.dismiss();
            }
        });

        confirmAndCancelDialog.show();
    }

    //确认提示框
    public void ConfirmDialog(Context context, String title, String sender, String doString, boolean isHeader, boolean isCancelAble, final ConfirmCallback callback) {
        confirmDialog = new ConfirmDialog(context, isHeader);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitleText(title);
        confirmDialog.setMessageText(sender);
        confirmDialog.setCancelable(isCancelAble);
        confirmDialog.setOnConfirmClickListener(doString, new ConfirmDialog.onConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                if (callback != null) {
                    callback.onConfirmClick(confirmDialog);
                }
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    public interface ConfirmAndCancelCallback {
        void onConfirmClick(ConfirmAndCancelDialog dialog);

        void onCancelClick(ConfirmAndCancelDialog dialog);
    }

    public interface ConfirmCallback {
        void onConfirmClick(ConfirmDialog dialog);
    }
}
