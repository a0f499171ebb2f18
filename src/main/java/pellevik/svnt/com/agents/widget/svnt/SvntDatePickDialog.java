/*
 * Date-picking dialog that wraps SvntDatePickView and reports the user's choice over EventBus,
 * then closes. Only the constructor taking a theme builds the content; the one-argument
 * constructor leaves the dialog empty.
 */
package pellevik.svnt.com.agents.widget.svnt;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.EventMessage;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

public class SvntDatePickDialog extends Dialog {
	private SvntDatePickView svntDatePickView;

	public SvntDatePickDialog(@NonNull Context context) {
		super(context);
	}

	public SvntDatePickDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		// Must run before setContentView, since Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.dialog);
		// Tapping outside the picker dismisses the dialog; the picker's own layout absorbs its
		// clicks so they don't reach this view.
		findViewById(R.id.all).setOnClickListener(v -> {
            dismiss();
        });
		svntDatePickView = (SvntDatePickView) findViewById(R.id.svnt_dp);
		svntDatePickView.setListnner("取消", v -> {
            dismiss();
        }, "确定", v -> {
		    EventMessage eventMessage = new EventMessage();
		    eventMessage.setType("date-selected");
            // Interval "d" means a seven-day span was picked, and the message is its last day as
            // year-month-day. "m" means no span was picked, and the message is the shown month as
            // year-month.
            if(svntDatePickView.isChecked()){
                eventMessage.setInterval("d");
                eventMessage.setMessage(svntDatePickView.getCheckedTime());
            }else {
                eventMessage.setInterval("m");
                eventMessage.setMessage(svntDatePickView.getCheckedTime());
            }
            EventBus.getDefault().post(eventMessage);
            dismiss();
        });
	}


}
