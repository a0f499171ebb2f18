/*
 * Shows the app's dialogs: a loading spinner, a confirm box, a bottom list picker, a
 * bound-terminal limit notice and a generic bottom sheet. All of these share one static Dialog
 * field, and each show method first dismisses whatever that field holds, so at most one of them is
 * kept there at a time. Most of them build on BaseActivity.getCurrentActivity() rather than a
 * passed context. ShowConfirmDialog uses a separate AlertDialog that is never stored in the field,
 * so dismiss() does not close it. Callers receive clicks through the three nested interfaces.
 */
package pellevik.svnt.com.agents.utils;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.IndustryAdapter;
import pellevik.svnt.com.agents.bean.TypeModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.CoreUtils;

import java.util.List;

/**
 * Description:dialog工具类
 */
public class DialogUtil {

    /**
     * The single dialog tracked by this class; each show method replaces it, and dismiss() closes
     * only the one currently held.
     */
    private static Dialog dialog;

    /**
     * The overloads default to not cancelable, no custom text and the current activity as context.
     */
    public static void showLoadingDialog() {
        showLoadingDialog(false);
    }

    public static void showLoadingDialog(boolean isCancel) {
        showLoadingDialog(null, null, isCancel);
    }

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, null, false);
    }

    public static void showLoadingDialog(Context context, String text, boolean isCancel) {
        // The previous dialog is dismissed before the field is overwritten, because afterwards it
        // could no longer be reached.
        dismiss();
        if (context == null) {
            // Without a context it falls back to the current activity, and if there is none
            // nothing is shown.
            context = BaseActivity.getCurrentActivity();
            if (context == null) {
                return;
            }
        }
        LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp_im = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundResource(R.mipmap.dialog_loading_bg);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Margins are raw pixels, not dp, so the spacing varies with screen density.
        lp_tv.setMargins(10, 0, 35, 0);
        lp_im.setMargins(35, 25, 0, 25);
        linearLayout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.dialog_loading_circle);

        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setText("请稍候...");

        //开启动画
        Animation myAnimation = AnimationUtils.loadAnimation(context, R.anim.fast_dialog_loading);
        imageView.startAnimation(myAnimation);
        // Custom text replaces the default "请稍候..." only when it is non-null and non-empty.
        if (text != null && !"".equals(text)) {
            textView.setText(text);
        }
        dialog = new Dialog(context, R.style.dialog_loading_style);
        dialog.setCancelable(isCancel);
        linearLayout.addView(imageView, lp_im);
        linearLayout.addView(textView, lp_tv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        dialog.setContentView(linearLayout, lp);
        // The context must be an Activity for this cast. A finishing Activity gets no show() call,
        // but the dialog is still stored in the field.
        if(!(((Activity)context).isFinishing()))
        {
            dialog.show();
        }
    }

    public static Dialog showConfirmDialog(String message, OnDialogClick onDialogClick) {
        return showConfirmDialog("", message, onDialogClick);
    }

    public static Dialog showConfirmDialog(String title, String message, OnDialogClick onDialogClick) {
        return showConfirmDialog(title, message, "", onDialogClick);
    }

    public static Dialog showConfirmDialog(String title, String message, String cancelText, OnDialogClick onDialogClick) {
        return showConfirmDialog(title, message, cancelText, onDialogClick, true);
    }

    /**
     * 设置的dialog
     *
     * @param title         标题
     * @param message       内容
     * @param cancelText    取消按钮内容
     * @param onDialogClick 监听器
     * @param isCancel      是否可手动取消
     * @return dialog
     */
    @SuppressLint("InflateParams")
    public static Dialog showConfirmDialog(String title, CharSequence message, String cancelText, OnDialogClick onDialogClick, boolean isCancel) {
        dismiss();
        dialog = new Dialog(BaseActivity.getCurrentActivity(), R.style.dialog_loading_style);
        dialog.setCancelable(isCancel);
        View view = LayoutInflater.from(BaseActivity.getCurrentActivity()).inflate(R.layout.fast_dialog_confirm_layout, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.confirm_dialog_title);
        TextView contentTextView = (TextView) view.findViewById(R.id.confirm_dialog_content);
        Button okButton = (Button) view.findViewById(R.id.confirm_dialog_ok);
        Button cancelButton = (Button) view.findViewById(R.id.confirm_dialog_cancel);
        // An empty message returns null. The previous dialog has already been dismissed by then,
        // and the new one stays stored but is never shown.
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        // An empty title falls back to "提示".
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        titleTextView.setText(title);
        contentTextView.setText(message);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so a callback that opens another
                // dialog through this class keeps it on screen.
                dialog.dismiss();
                if (onDialogClick != null)
                    onDialogClick.onConfirmClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onDialogClick != null)
                    onDialogClick.onCancelClick(v);
            }
        });
        // The width is fixed at 300 dp converted to pixels, and the height wraps the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CoreUtils.dipToPixel(CoreApplication.instance(), 300),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, lp);
        dialog.show();
        return dialog;
    }

    /**
     * dismiss() runs before the listener, so a dialog it opens through this class stays up.
     */
    public static void showBottomDialog(List<TypeModel> datas, DialogUtil.SelectDialogListener listener) {
        dismiss();
        // Unlike the loading dialog, this one uses the current activity directly, with no null
        // check.
        dialog = new Dialog(BaseActivity.getCurrentActivity(), R.style.dialog_loading_style);

        View contentView = View.inflate(BaseActivity.getCurrentActivity(), R.layout.dialog_bottom_layout, null);

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();

        //设置弹出位置为底
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.dialog_select_menu_anim_style);
        //设置dialog大小，宽度全屏拉升，自适应
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        ListView listView = contentView.findViewById(R.id.rv_bottom_list);

        listView.setAdapter(new IndustryAdapter(BaseActivity.getCurrentActivity(),datas, R.layout.layout_itemmodel_menu_item));
        // The listener must be non-null. The tapped row's position is passed through unchanged,
        // with 0 as the first item.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            listener.onItemClick(position);
        });

        TextView cancel =  contentView.findViewById(R.id.tv_bottom_cancel);
        cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * The count is drawn in red through Html.fromHtml. The dialog is not cancelable, so only the
     * confirm text closes it.
     */
    public static void showBindMaxCount(int count) {
        dismiss();
        dialog = new Dialog(BaseActivity.getCurrentActivity(), R.style.dialog_loading_style);
        dialog.setCancelable(false);
        View contentView = LayoutInflater.from(BaseActivity.getCurrentActivity()).inflate(R.layout.bind_max_count_layout, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置dialog大小，宽度为屏幕的80%
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // setLayout runs first and sets MATCH_PARENT, then the width is overwritten with 80% of
        // the screen. For example, a 1080-pixel-wide screen gives 864, which setAttributes
        // applies.
        wl.width = (int) (BaseActivity.getCurrentActivity().getResources().getDisplayMetrics().widthPixels * 0.8F);
        window.setAttributes(wl);
        dialog.show();
        TextView tvCount = (TextView) contentView.findViewById(R.id.tv_max_count);
        tvCount.setText(Html.fromHtml("该商户绑定终端已达到<font color='#F44242'>" + count + "</font>个"));
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
    }

    /**
     * The caller supplies the whole content view. The sheet is cancelable and sits at the bottom
     * at full width.
     */
    public static void showCommonDialog(View contentView) {
        dismiss();
        dialog = new Dialog(BaseActivity.getCurrentActivity(), R.style.dialog_loading_style);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();

        //设置弹出位置为底
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.dialog_select_menu_anim_style);
        //设置dialog大小，宽度全屏拉升，自适应
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * Only a showing dialog is closed, and any exception from dismiss is swallowed, so this can be
     * called at any time, even with nothing shown.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public static void ShowConfirmDialog(Context context, String msg, DialogConfirmCallback callback) {
        // The context must be an Activity. Nothing is shown if it is finishing.
        if (((Activity) context).isFinishing()) return;
        // This AlertDialog is not cancelable and has only a positive button, so the user must
        // confirm to close it.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(context.getResources().getString(R.string.dialog_confirm_default),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.onConfirm(dialog);
                                }
                            }
                        })
                .setCancelable(false)
                .show();
    }

    /**
     * Receives the AlertDialog from ShowConfirmDialog when its confirm button is pressed.
     */
    public interface DialogConfirmCallback {
        void onConfirm(DialogInterface dialog);
    }


    /**
     * Click callbacks for showConfirmDialog; each runs after the dialog has been dismissed.
     */
    public interface OnDialogClick {


        void onCancelClick(View v);

        void onConfirmClick(View v);
    }

    /**
     * Receives the tapped row index from showBottomDialog after the sheet is dismissed.
     */
    public interface SelectDialogListener{


        void onItemClick(int index);
    }
}
