/*
 * Profile screen that links each row to a settings, feedback, share, web-page or identity screen,
 * and refreshes the user's details from the server whenever the tab becomes visible. The identity
 * rows pick their target from the global Constants.isAuthentication flag. The signature label is
 * edited through a popup, and the label changes only after CusRequest.setSign reports success.
 * initWidget must look up the signature label and build the popup before the edit button's
 * listener and the initial label text use them.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.base.BaseFragment;
import pellevik.svnt.com.agents.bean.MyInfo;
import pellevik.svnt.com.agents.network.CusRequest;
import pellevik.svnt.com.agents.rxdialog.ActivityWebView;
import pellevik.svnt.com.agents.ui.AuthenticationActivity;
import pellevik.svnt.com.agents.ui.FeedBackActivity;
import pellevik.svnt.com.agents.ui.MyAuthenticationActivity;
import pellevik.svnt.com.agents.ui.MyInformationActivity;
import pellevik.svnt.com.agents.ui.MySettingActivity;
import pellevik.svnt.com.agents.ui.SharedActivity;
import pellevik.svnt.com.agents.utils.Constants;
import pellevik.svnt.com.agents.utils.RxRegTool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartevik.corelib.image.ImageLoader;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp.svnt.com.okhttputils.SuccessInterface;

public class HomeRightFragment extends BaseFragment {
    private EditText editText;
    private PopupWindow popupWindow;
    private TextView sign;
    /**
     * Replaced on every successful profile fetch; when the server result is null an empty MyInfo
     * is used instead.
     */
    private MyInfo myInfo;
    private TextView name;
    private TextView phone;
    private TextView phone2;
    private TextView isAuthenticationStatus;
    private TextView isAuthenticationStatus2;
    private ImageView userImg;
    /**
     * Second row that shows phone and status in place of the inline pair when the nickname is
     * long.
     */
    private LinearLayout linearMode2;

    @Override
    protected void init(View view) {
        initWidget();
    }

    /**
     * Builds the popup once and sets the editText and popupWindow fields, which initWidget and the
     * edit button listener read afterwards.
     */
    private void initPopupWindow() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.p_change_sign, null);
        CardView cardView = (CardView) popupView.findViewById(R.id.card_view);
        cardView.setRadius(8);//设置CardView的圆角半径
        cardView.setCardElevation(8);//设置CardView的阴影
        cardView.setContentPadding(5, 5, 5, 5);//设置内容的内边距
        editText = (EditText) popupView.findViewById(R.id.edit_sign);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with outside touchability, a tap outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//透明背景
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Only length is checked, so whitespace-only text is accepted and sent.
            if (editText.getText() != null && editText.getText().toString().length() > 0) {
                // The host context is cast to Activity, so this fragment must be attached to an
                // Activity.
                CusRequest.getInstance().setSign((Activity) getContext(), editText.getText().toString(), new SuccessInterface() {
                    @Override
                    public void Success(String result) {
                        // Text is read again when the response arrives, so the label shows
                        // whatever the field holds at that moment.
                        sign.setText(editText.getText().toString());
                        popupWindow.dismiss();
                    }
                });

            } else {
                T.showNormalLong(getContext(), "内容不能为空");
            }
        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    private void initWidget() {
        rootView.findViewById(R.id.my_setting).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MySettingActivity.class);
            startActivity(intent);
        });
        // When not authenticated this row opens MyAuthenticationActivity, while the
        // my_authenticate row below opens AuthenticationActivity.
        rootView.findViewById(R.id.relative_info).setOnClickListener(view -> {
            if (Constants.isAuthentication) {
                startActivity(new Intent(getContext(), MyInformationActivity.class));
            } else {
                startActivity(new Intent(getContext(), MyAuthenticationActivity.class));
            }
        });
        rootView.findViewById(R.id.my_authenticate).setOnClickListener(view -> {
            if (Constants.isAuthentication) {
                startActivity(new Intent(getContext(), MyInformationActivity.class));
            } else {
                startActivity(new Intent(getContext(), AuthenticationActivity.class));
            }

        });
        rootView.findViewById(R.id.my_feed_back).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), FeedBackActivity.class);
            startActivity(intent);
        });
        rootView.findViewById(R.id.my_share).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SharedActivity.class);
            startActivity(intent);
        });
        rootView.findViewById(R.id.my_settlement).setOnClickListener(view -> {
            // ActivityWebView is chosen per row by the "TYPE" extra; the settlement-card and
            // address rows differ only in that string.
            Intent intent = new Intent(getContext(), ActivityWebView.class);
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "我的-结算卡");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        rootView.findViewById(R.id.my_address).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ActivityWebView.class);
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "我的-收货地址");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        linearMode2 = (LinearLayout) rootView.findViewById(R.id.linear_mode_tow);
        userImg = (ImageView) rootView.findViewById(R.id.img_user);
        name = (TextView) rootView.findViewById(R.id.tv_name);
        phone = (TextView) rootView.findViewById(R.id.tv_phone);
        phone2 = (TextView) rootView.findViewById(R.id.tv_phone2);
        isAuthenticationStatus = (TextView) rootView.findViewById(R.id.tv_authentication);
        isAuthenticationStatus2 = (TextView) rootView.findViewById(R.id.tv_authentication2);
        sign = (TextView) rootView.findViewById(R.id.tv_sign);
        // Must run before the next line, because editText is created inside initPopupWindow.
        initPopupWindow();
        // The popup field is freshly inflated here, so this sets the label to the layout's initial
        // text until setUserInfo fills in the real signature.
        sign.setText(editText.getText().toString());
        rootView.findViewById(R.id.edit_info).setOnClickListener(v -> {
            // The popup is prefilled with the current label and the cursor is placed at the end.
            String pp = sign.getText().toString();
            editText.setText(pp);
            editText.setSelection(editText.getText().toString().length());
            // Shown centred over the view with id all, with no offset.
            popupWindow.showAtLocation((View) rootView.findViewById(R.id.all), Gravity.CENTER, 0, 0);
        });
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_right, null);
    }

    /**
     * 用户信息设置
     */
    public void setUserInfo() {
        // Fetches the profile, parses the JSON result into MyInfo, then fills name, phone, status,
        // ID, signature and avatar.
        CusRequest.getInstance().getMyInfo((Activity) getContext(), new SuccessInterface() {
            @Override
            public void Success(String result) {
                String status;
                if (result != null) {
                    myInfo = JSON.parseObject(result, MyInfo.class);
                } else {
                    myInfo = new MyInfo();
                }
                String nickname = myInfo.getNickname();
                // The status text comes from the global flag, not from the fetched profile.
                if (Constants.isAuthentication) {
                    status = "已认证";
                } else {
                    status = "未认证";
                }
                name.setText(nickname);
                // Nicknames longer than 3 characters move phone and status to the second row. For
                // example, "Alexander" (9 characters) uses linearMode2, while "Ann" (3 characters)
                // keeps the inline views.
                if (nickname.length() > 3) {
                    phone.setVisibility(View.GONE);
                    isAuthenticationStatus.setVisibility(View.GONE);
                    linearMode2.setVisibility(View.VISIBLE);
                    phone2.setText(RxRegTool.settingPhone(myInfo.getTelephone()));
                    isAuthenticationStatus2.setText(status);
                } else {
                    phone.setVisibility(View.VISIBLE);
                    isAuthenticationStatus.setVisibility(View.VISIBLE);
                    linearMode2.setVisibility(View.GONE);
                    phone.setText(RxRegTool.settingPhone(myInfo.getTelephone()));
                    isAuthenticationStatus.setText(status);
                }
                ((TextView) rootView.findViewById(R.id.tv_xtid)).setText(getString(R.string.my_info_xtid) + "  " + Constants.XTID);
                sign.setText(myInfo.getDes());
                // The avatar is loaded only for a non-empty path, and the path is appended to the
                // server base URL from RequestAPI.
                if (!TextUtils.isEmpty(myInfo.getHeadurl())) {
                    ImageLoader.getInstance().loadImage(RequestAPI.getAbsoluteUrl() + myInfo.getHeadurl(), userImg);
                }
            }
        });
    }

    /**
     * Each time this fragment becomes the visible page, the profile is fetched again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setUserInfo();
        }
    }
}
