/*
 * Wraps every server call of the app in one singleton. Most methods build a JSON payload with a
 * "service" and an "operType", post it through OkHttpUtils to RequestAPI.getAbsoluteUrl(), and
 * then handle the reply the same way: a null body is ignored, the exact DP-00902 body goes to
 * relogged(context), the "data" object is parsed, an "sf" of "success" feeds a callback or the
 * given views, any other "sf" sends the server's message to T.showNormalShort, and a missing
 * "data" or "sf" goes to relogged(context, msg). login is the entry point that fills the shared
 * state the other calls run under: it stores the credentials and session id in
 * CoreApplication.securitySharedPreference and sets RequestAPI.SESSION_ID and the Constants flags.
 * relogged wipes those stored preferences and returns to LoginActivity. upLoadFile is the one call
 * built on a raw OkHttpClient multipart request, and it hands its result back to a WebView as a
 * javascript:setPic call.
 */
package pellevik.svnt.com.agents.network;

import pellevik.svnt.com.agents.bean.Home;
import pellevik.svnt.com.agents.bean.SystemMessage;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.ui.LoginActivity;
import pellevik.svnt.com.agents.ui.MainActivity;
import pellevik.svnt.com.agents.ui.MessageActivity;
import pellevik.svnt.com.agents.utils.Constants;
import pellevik.svnt.com.agents.utils.DialogUtil;
import pellevik.svnt.com.agents.widget.MarqueeTextView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.SecuritySharedPreference;
import com.gartevik.corelib.utils.T;

import java.io.File;
import java.io.IOException;

import okhttp.svnt.com.okhttputils.OkHttpUtils;
import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp.svnt.com.okhttputils.SuccessInterface;
import okhttp.svnt.com.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Has no instance fields besides the singleton reference. Everything these methods read or write
 * lives in static fields of RequestAPI, Constants and CoreApplication, so the single instance is
 * only a handle for calling the request methods.
 */
public class CusRequest {

    /**
     * Created lazily by getInstance on the first call and never replaced after that.
     */
    private static CusRequest instance;

    /**
     * Private so that the only way to get an instance is getInstance.
     */
    private CusRequest() {
    }

    /**
     * The method is synchronized on the class and also checks for null inside a synchronized
     * block. The first caller creates the object, and every later caller, on any thread, gets the
     * same one.
     */
    public synchronized static CusRequest getInstance() {
        if (instance == null) {
            synchronized (CusRequest.class) {
                if (instance == null) {
                    instance = new CusRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 登录网络请求
     *
     * @param context     上下文
     * @param account     用户名
     * @param password    密码
     * @param isAutoLogin 是否为自动登录
     */
    public void login(final Activity context, final String account, final String password, final boolean isAutoLogin) {
        // The payload goes to loginService, not to the apiMyService used by most other methods.
        // The "code" field is always sent as an empty string.
        JSONObject cusData = new JSONObject();
        cusData.put("service", "loginService");
        cusData.put("operType", "app");
        cusData.put("loginuser", account);
        cusData.put("loginpwd", password);
        cusData.put("code", "");
        // The same isAutoLogin flag controls the dismiss calls in both callbacks, so a dialog is
        // shown and dismissed only in the manual case, and the two calls stay paired.
        if (!isAutoLogin) {
            //不是自登陆的情况下才开始加载对话框
            DialogUtil.showLoadingDialog(context);
        }
        L.e("req.url = " + RequestAPI.getAbsoluteUrl());
        // The request is asynchronous, and login returns at once. All navigation and storage
        // happen later in the callbacks below.
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(cusData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // Dismisses first, so the dialog does not outlive a failed request, and
                        // then reports that the server did not answer.
                        if (!isAutoLogin) {
                            //不是自登陆的情况下才隐藏对话框
                            DialogUtil.dismiss();
                        }
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                        // getLocalClassName is the activity's class name relative to the app
                        // package. When the failed login came from the welcome screen, the user is
                        // moved to LoginActivity and the welcome screen is finished. From any
                        // other screen the user stays where they are.
                        if (context.getLocalClassName().equals("ui.WelcomeActivity")) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            context.finish();
                        }
                    }

                    @Override
                    public void onResponse(final String result, int id) {
                        if (!isAutoLogin) {
                            DialogUtil.dismiss();
                        }
                        // A null body ends the callback with no message, after the dialog has
                        // already been dismissed above.
                        if (result == null)
                            return;
                        // The whole body is compared as one exact string. A reply that carries the
                        // same code with extra fields or whitespace would not match here and would
                        // go on to the parse below.
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }

                        // Only the "data" object of the parsed body is kept. Every check that
                        // follows reads from it.
                        com.alibaba.fastjson.JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        // A reply without a data object or without "sf" is handled like a
                        // rejected login, with the same fallback from the welcome screen.
                        if (resultJSONObject == null || resultJSONObject.getString("sf") == null) {
                            T.showNormalShort(context, "数据返回异常,请稍后再试");
                            if (context.getLocalClassName().equals("ui.WelcomeActivity")) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                                context.finish();
                            }
                            return;
                        }
                        // Only the exact text "success" counts as a successful login. Any other
                        // non-null "sf" takes the else branch at the end.
                        if (resultJSONObject.getString("sf").equals("success")) {
                            SecuritySharedPreference.SecurityEditor securityEditor = CoreApplication.securitySharedPreference.edit();
                            securityEditor.putString("ACCOUNT", account);
                            securityEditor.putString("PASSWORD", password);
                            securityEditor.putLong("NOWTIME", System.currentTimeMillis());
                            // The session id is read from data.session.sessionId and kept in two
                            // places: the static RequestAPI.SESSION_ID for this process and the
                            // stored "SEESIONID" entry. Code that reads the stored value must use
                            // that exact key spelling.
                            RequestAPI.SESSION_ID = resultJSONObject.getJSONObject("session").getString("sessionId");
                            securityEditor.putString("SEESIONID", resultJSONObject.getJSONObject("session").getString("sessionId"));

                            // All four puts are written together by this single apply, so account,
                            // password, timestamp and session id are saved as one set.
                            securityEditor.apply();

                            // Only the text "1" sets Constants.isAuthentication to true. A missing
                            // field or any other value, such as "0", sets it to false.
                            // submitAuthentication later sets the same flag to true without
                            // logging in again.
                            String isAuthentication = resultJSONObject.getJSONObject("session").getJSONObject("data").getString("aut");
                            if (isAuthentication == null) {
                                Constants.isAuthentication = false;
                            } else {
                                if (isAuthentication.equals("1"))
                                    Constants.isAuthentication = true;
                                else
                                    Constants.isAuthentication = false;
                            }

                            // The "sfyjdl" field follows the same rule as "aut": only "1" makes
                            // Constants.isFIRSTAGENTS true.
                            String isFirstAgents = resultJSONObject.getJSONObject("session").getJSONObject("data").getString("sfyjdl");
                            // Constants.XTID is copied as the raw string, and it is null when the
                            // field is missing.
                            Constants.XTID = resultJSONObject.getJSONObject("session").getJSONObject("data").getString("xtId");
                            if (isFirstAgents == null) {
                                Constants.isFIRSTAGENTS = false;
                            } else {
                                if (isFirstAgents.equals("1"))
                                    Constants.isFIRSTAGENTS = true;
                                else
                                    Constants.isFIRSTAGENTS = false;
                            }

                            // Opens MainActivity and finishes the current activity. Pressing back
                            // from the main screen therefore does not return to the login or
                            // welcome screen.
                            context.startActivity(new Intent(context, MainActivity.class));
                            context.finish();
                        } else {
                            // For a rejected login, the server's "showMsg" text is passed to
                            // T.showNormalShort, and the same welcome-screen fallback as in
                            // onError applies.
                            T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            if (context.getLocalClassName().equals("ui.WelcomeActivity")) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param context   上下文
     * @param service   上传的接口service
     * @param operType  上传的接口operType
     * @param webView   需要回调的h5控件
     * @param file      需要上传的文件
     * @param indexData 需要返回的索引
     */
    public void upLoadFile(final Activity context, String service, String operType, final WebView webView, File file, final String indexData) {

        // The payload holds only the service and operType chosen by the caller, and no other
        // business fields.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", service);
        jsonObject.put("operType", operType);
        // BUSICODE is read back from the payload, so it always equals the service argument. It is
        // passed to RequestAPI.getParam for the "param" part.
        String BUSICODE = jsonObject.getString("service");
        // Builds a new OkHttpClient for each upload instead of going through OkHttpUtils. The
        // multipart form has three parts: the JSON payload as "data", the value from getParam as
        // "param", and the file itself under "filename" with its own name. The file is always
        // labelled image/png, whatever its real type.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", jsonObject.toJSONString())
                .addFormDataPart("param", RequestAPI.getParam(BUSICODE))
                .addFormDataPart("filename", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        // Posts to the same absolute URL that the JSON requests use.
        Request request = new Request.Builder()
                .url(RequestAPI.getAbsoluteUrl())
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the request asynchronously, and OkHttp calls these methods on a background
        // thread. For that reason every UI action below is wrapped in runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows only a message, and the WebView is not called.
                context.runOnUiThread(() -> T.showNormalShort(context, "上传失败,请稍后再试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole response body as a string and keeps only its "data" object. This
                // path has no check for the DP-00902 reply and never calls relogged.
                com.alibaba.fastjson.JSONObject resultJSONObject = JSON.parseObject(response.body().string()).getJSONObject("data");
                // The constant comes first in the equals call, so a missing "sf" simply fails the
                // test. Missing data or any non-success reply both end in the same upload-failed
                // message at the bottom.
                if (resultJSONObject != null && "success".equals(resultJSONObject.getString("sf"))) {
                    // The inner "data" string is the value handed to the page. It is read on the
                    // background thread and captured for the UI runnable.
                    final String address = resultJSONObject.getString("data");
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url;
                            // An indexData of "-1" means setPic gets only the address. Any other
                            // value is passed as a second quoted argument. For example, address
                            // "img/a.png" with index "2" gives javascript:setPic('img/a.png','2').
                            // indexData must not be null, because equals is called on it.
                            if (indexData.equals("-1")) {
                                url = "javascript:setPic(" + toJsStringLiteral(address) + ")";
                            } else {
                                url = "javascript:setPic(" + toJsStringLiteral(address) + "," + toJsStringLiteral(indexData) + ")";
                            }
                            // WebView methods must run on the UI thread, which is why loadUrl is
                            // called inside this runnable and not directly in onResponse.
                            webView.loadUrl(url);
                        }
                    });
                } else {
                    // Covers both a missing "data" object and an "sf" other than "success".
                    context.runOnUiThread(() -> T.showNormalShort(context, "上传失败,请稍后再试"));
                }
            }
        });
    }

    /**
     * 将文本转为 JavaScript 单引号字符串字面量
     */
    private static String toJsStringLiteral(String value) {
        // String.valueOf turns a null value into the four letters null. A null address therefore
        // becomes the JavaScript string 'null' and not the JavaScript null value.
        String text = String.valueOf(value);
        // The capacity is the text length plus the two quotes. This is exact when no character
        // needs escaping and too small otherwise, in which case the builder grows.
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '/' || c == ':') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        // The closing single quote. Together with the opening one, the result is always a complete
        // single-quoted literal, and an empty input gives ''.
        sb.append('\'');
        return sb.toString();
    }

    /**
     * 获取个人信息数据
     *
     * @param context  上下文
     * @param callBack 成功后的回调
     */
    public void getMyInfo(Activity context, final SuccessInterface callBack) {

        // Sends only service and operType, with no user field in the payload.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "selectUser");

        // No loading dialog is shown for this request, so neither callback dismisses one.
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    // A transport failure shows a message and never calls the callback, so callers
                    // get no signal in that case.
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        // As in login, a null body is dropped without a message.
                        if (result == null)
                            return;
                        L.e(result);
                        // This expired-session check comes before any JSON parsing, so that body
                        // is never treated as a malformed reply.
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        // From here the reply has three outcomes, and the same three appear in
                        // most methods below.
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        // Both a missing "data" object and a missing "sf" count as a server fault,
                        // not as a rejected request.
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // The callback gets the inner "data" field as a string and must
                                // parse it itself.
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            // The two-argument relogged shows the given text in place of the
                            // expired-account text. It still clears all stored login data and
                            // returns to LoginActivity.
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 保存个性签名
     *
     * @param context  上下文
     * @param callBack 成功后的回调
     */
    public void setSign(Activity context, String des, final SuccessInterface callBack) {

        // The caller's des text is sent under the "des" key with the updateUser operation.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "updateUser");
        jsonObject.put("des", des);

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // On success the server's "showMsg" is passed to T.showNormalShort
                                // first, and only then is the callback called with "data".
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取反馈列表
     *
     * @param context  上下文
     * @param page     页码
     * @param rowNum   条数
     * @param callBack 成功后的回调
     */
    public void getFeedBackList(final Activity context, final String page, final String rowNum, final SuccessInterface callBack, @NonNull boolean showLoading, boolean delay) {
        // With delay set, the request runs on a new background thread after a 1000 ms sleep. That
        // path always passes showLoading as false, so the delayed call never shows the dialog,
        // whatever the caller asked for.
        if (delay) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        // This call comes from the background thread started above, so the request
                        // is issued from there and not from the caller's thread.
                        getFeedBackList(context, page, rowNum, callBack, false);
                    } catch (InterruptedException e) {
                        // If the sleep is interrupted, only the stack trace is printed and no
                        // request is sent.
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // Without delay, the request is sent at once and the caller's showLoading is kept.
            getFeedBackList(context, page, rowNum, callBack, showLoading);
        }
    }

    /**
     * The five-argument form does the actual work. page and rowNum are sent as the caller's
     * strings, without any range checks.
     */
    public void getFeedBackList(final Activity context, final String page, final String rowNum, final SuccessInterface callBack, boolean showLoading) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "feedbackList");
        jsonObject.put("page", page);
        jsonObject.put("rowNum", rowNum);
        // The dialog is optional here, but dismiss is called in both callbacks either way.
        if (showLoading)
            DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // Dismisses before showing the failure message, in the same order as in
                        // onResponse.
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        // Dismisses before the null check, so a null body still removes the
                        // dialog.
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 提交反馈
     *
     * @param context 上下文
     * @param type    反馈类型
     * @param content 反馈内容
     */
    public void submitFeedBack(final Activity context, final String type, final String content) {

        // Sends the feedback type and content under the "type" and "content" keys of addFeedback.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "addFeedback");
        jsonObject.put("type", type);
        jsonObject.put("content", content);
        // The dialog is always shown here, and both callbacks dismiss it.
        DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // finish only asks for the activity to close, so the same context
                                // is still used on the next line to report the server's "showMsg".
                                context.finish();
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 检查实名认证状态
     *
     * @param context  上下文
     * @param callBack 成功后的回调
     */
    public void checkAuthenticationStatus(final Activity context, final SuccessInterface callBack) {

        // Queries selectAuth and has no parameters beyond service and operType.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "selectAuth");

        // The dialog is always shown and is dismissed first in each callback.
        DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 提交实名认证
     *
     * @param context     上下文
     * @param name        真实姓名
     * @param idNumber    身份证号码
     * @param ccNumber    银行卡号码
     * @param telephone   预留手机号
     * @param verifyCode  验证码
     */
    public void submitAuthentication(final Activity context, final String name, final String idNumber, final String ccNumber, final String telephone, final String verifyCode) {

        // The payload keys are lowercase (idnumber, ccnumber) and differ from the Java parameter
        // names. The server reads these key spellings.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "addAuth");
        jsonObject.put("name", name);
        jsonObject.put("idnumber", idNumber);
        jsonObject.put("ccnumber", ccNumber);
        jsonObject.put("telephone", telephone);

        // The dialog is shown for the whole submission and is dismissed in both callbacks.
        DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // Marks the user as authenticated right away in the same flag that
                                // login fills from "aut". Later checks in this process therefore
                                // pass before the next login.
                                Constants.isAuthentication = true;
                                // Finishes the form screen and then passes the server's message on
                                // with the same context.
                                context.finish();
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取首页的数据
     *
     * @param context        上下文
     * @param toDay          今日交易
     * @param transacation   交易信息
     * @param yesterday      昨日激活
     * @param unAcativation  未激活
     */
    public void getHomeData(final Activity context, final TextView toDay, final TextView transacation,
                            final TextView yesterday, final TextView unAcativation) {

        // Uses the same homePage request as getHomeNewData, but fills the four given TextViews
        // directly instead of calling a callback.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "homePage");

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {

                                // If the inner "data" object is missing, an empty Home is used so
                                // that the getters below still have an object to work on.
                                JSONObject jsonObject = resultJSONObject.getJSONObject("data");
                                Home homeData;
                                if (jsonObject == null)
                                    homeData = new Home();
                                else
                                    homeData = JSON.parseObject(jsonObject.toJSONString(), Home.class);

                                // Today's figure and the trade amount are shown exactly as the
                                // server's strings.
                                toDay.setText(homeData.getZrfrje());
                                transacation.setText(homeData.getJyje());
                                // The two counts are parsed as float and truncated to int. For
                                // example, "12.0" shows as 12 and "3.7" shows as 3.
                                int activation = (int) Float.parseFloat(homeData.getZrjh());
                                int unActivation = (int) Float.parseFloat(homeData.getWjh());
                                // Each count is shown after its fixed Chinese label and two
                                // spaces.
                                yesterday.setText("昨日激活  " + activation);
                                unAcativation.setText("未激活  " + unActivation);
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }


    /**
     * Sends the same homePage request as getHomeData and handles expired, rejected and malformed
     * replies the same way, but it takes no views and no callback.
     */
    public void getHomeNewData(final Activity context) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "homePage");

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {

                                JSONObject jsonObject = resultJSONObject.getJSONObject("data");
                                Home homeData;
                                if (jsonObject == null)
                                    homeData = new Home();
                                else {
                                    homeData = JSON.parseObject(jsonObject.toJSONString(), Home.class);
                                }
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取商务信息数据
     *
     * @param context  上下文
     * @param page     当前页码
     * @param rowNum   页码条数
     * @param callBack 成功后的回调
     */
    public void getBusinessInfo(final Activity context, String page, String rowNum, final SuccessInterface callBack, boolean showLoading) {

        // Pages through selectOperatemsg with the "page" and "rowNum" keys. The strings are passed
        // as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "selectOperatemsg");
        jsonObject.put("page", page);
        jsonObject.put("rowNum", rowNum);
        // showLoading controls only whether the dialog is shown. Both callbacks call dismiss
        // regardless.
        if (showLoading)
            DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        // Dismisses before anything else, so every exit path below leaves no
                        // dialog open.
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取商户营销数据
     *
     * @param context  上下文
     * @param page     当前页码
     * @param rowNum   页码条数
     * @param callBack 成功后的回调
     */
    public void getBusinessMessage(final Activity context, String page, String rowNum, final SuccessInterface callBack, boolean showLoading) {

        // Same flow and keys as getBusinessInfo, but with the selectMarketingmsg operation.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "selectMarketingmsg");
        jsonObject.put("page", page);
        jsonObject.put("rowNum", rowNum);
        if (showLoading)
            DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // Passes only the inner "data" string to the callback. The "sf"
                                // and "showMsg" fields are not forwarded.
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取台账信息
     *
     * @param context  上下文
     * @param pageNum     当前页码
     * @param pageSize   页码条数
     * @param callBack 成功后的回调
     */
    public void getFinanceInfo(final Activity context, String pageNum, String pageSize, final SuccessInterface callBack, boolean showLoading) {

        // Uses the selectBkpMsg operation.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "selectBkpMsg");
        // This call pages with the "pageNum" and "pageSize" keys, not with the "page" and "rowNum"
        // keys of the other list calls.
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        L.d("请求参数：" + jsonObject);
        if (showLoading)
            DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                // A rejected request here reads the "msg" key, not the "showMsg"
                                // used by most other methods.
                                T.showNormalShort(context, resultJSONObject.getString("msg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取首页的图表数据
     *
     * @param context    上下文
     * @param callBack   成功后的回调
     */
    public void getHomeChartData(final Activity context, final SuccessInterface callBack) {

        // The only call that targets the jyfxsy operation of apiAnalysisService. It takes no query
        // parameters.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiAnalysisService");
        jsonObject.put("operType", "jyfxsy");

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // The callback gets the whole "data" object as JSON text,
                                // including "sf" and any sibling fields, not only its inner "data"
                                // field.
                                callBack.Success(resultJSONObject.toString());
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取图表数据
     *
     * @param context    上下文
     * @param callBack   成功后的回调
     */
    public void getChartData(final Activity context, String institutionId, String type, String date, final SuccessInterface callBack) {

        // Sends type and date as given.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiAnalysisService");
        jsonObject.put("operType", "jyfxzy");
        jsonObject.put("type", type);
        jsonObject.put("date", date);
        // The "institutionid" key is added only for a non-null id, so a null id leaves the key out
        // of the payload.
        if (institutionId != null)
            jsonObject.put("institutionid", institutionId);

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // As in getHomeChartData, the callback receives the full "data"
                                // object as text.
                                callBack.Success(resultJSONObject.toString());
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取渠道信息
     *
     * @param context  上下文
     * @param instname 查询类型
     * @param callBack 成功后的回调
     */
    public void getChannelList(final Activity context, final String instname, final SuccessInterface callBack) {

        // Targets the jyfxqd operation of apiAnalysisService.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiAnalysisService");
        jsonObject.put("operType", "jyfxqd");
        // The "instname" key is always sent empty. The caller's instname argument goes under the
        // "type" key instead.
        jsonObject.put("instname", "");
        jsonObject.put("type", instname);
        // The dialog is always shown here, and both callbacks dismiss it before doing anything
        // else.
        DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        LogUtil.d("[E]渠道：" +response);
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        LogUtil.d("[S]渠道：" + result);
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 获取系统消息
     *
     * @param context  上下文
     * @param textView 消息显示的控件
     * @param callBack 成功后的回调
     */
    public void getSystemInfo(final Activity context, final MarqueeTextView textView, final SuccessInterface callBack) {

        // Reads homePageMsg. The reply drives both the marquee text and the callback.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "homePageMsg");

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // The inner "data" field is parsed a second time, into a
                                // SystemMessage.
                                SystemMessage systemMessage = JSON.parseObject(resultJSONObject.getString("data"), SystemMessage.class);
                                textView.setText(systemMessage.getContent());
                                // The callback receives the message count. A new click listener is
                                // then set on every successful reply and replaces the previous
                                // one, so a tap opens MessageActivity with the type from the
                                // latest reply as the "message" extra.
                                callBack.Success(systemMessage.getMsgNum());
                                //设置消息栏的点击事件，跳转至消息界面
                                textView.setOnClickListener(view -> {
                                    Intent intent = new Intent(context, MessageActivity.class);
                                    intent.putExtra("message", systemMessage.getType());
                                    context.startActivity(intent);
                                });
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 密码重置
     *
     * @param context    上下文
     * @param pass       旧密码
     * @param newPass    新密码
     * @param callBack   成功后的回调
     */
    public void passwordReset(final Activity context, final String pass, final String newPass, final SuccessInterface callBack) {

        // This four-argument overload changes the password of a logged-in user with "pass" and
        // "newPass". The six-argument overload below resets it through the public zhmm operation
        // instead.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "updatePass");
        jsonObject.put("pass", pass);
        jsonObject.put("newPass", newPass);

        DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 密码重置
     *
     * @param context    上下文
     * @param tel        手机号
     * @param verifyCode 验证码
     * @param password   密码
     * @param username   用户名
     * @param callBack   成功后的回调
     */
    public void passwordReset(final Activity context, final String tel, final String verifyCode, final String password, final String username, final SuccessInterface callBack) {

        // Sends tel, password and username under a public register service, but the DP-00902 check
        // and the relogged fallback below still apply as in the logged-in calls.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "publicApiRegisterService");
        jsonObject.put("operType", "zhmm");
        jsonObject.put("tel", tel);
        jsonObject.put("password", password);
        jsonObject.put("username", username);

        DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 保存阅读数据
     *
     * @param context  上下文
     * @param msgId    消息id
     * @param type     消息类型
     * @param callBack 成功后的回调
     */
    public void saveReadRecord(final Activity context, final String msgId, String type, final SuccessInterface callBack) {

        // Reports a read record with the msgid and type keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "addMsgread");
        jsonObject.put("msgid", msgId);
        jsonObject.put("type", type);

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    // An empty handler: a failed read record produces no message and no callback.
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // The callback receives "showMsg" and not "data". A non-success
                                // "sf" is silently ignored, since there is no else branch.
                                callBack.Success(resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param context    上下文
     * @param tel        手机号
     * @param username   用户名
     * @param operType   操作的类型
     * @param callBack   成功后的回调
     */
    public void sendCode(final Activity context, final String tel, final String username, final String operType, final SuccessInterface callBack) {

        // The caller's operType selects the kind of code to send.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "publicSendTelCodeService");
        jsonObject.put("operType", operType);
        jsonObject.put("tel", tel);
        // operType must not be null, because equals is called on it. Only for "smrz" is the
        // username left out, and every other type sends it.
        if (!operType.equals("smrz"))
            jsonObject.put("username", username);

        DialogUtil.showLoadingDialog();
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        DialogUtil.dismiss();
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        DialogUtil.dismiss();
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // Passes the server's message on first, then calls the callback
                                // with "data", so the caller can react after the notice.
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 检查更新APK
     *
     * @param context  上下文
     * @param sysType  系统类型
     * @param callBack 成功后的回调
     */
    public void upApp(final Activity context, final String sysType, final SuccessInterface callBack) {

        // Asks selectVersion for the given systype. No dialog is shown, so the check runs in the
        // background.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "selectVersion");
        jsonObject.put("systype", sysType);

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // A success also passes "showMsg" on before the callback gets
                                // "data".
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                                callBack.Success(resultJSONObject.getString("data"));
                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("showMsg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 重新登录
     *
     * @param context 上下文
     */
    public void relogged(Context context) {
        // The one-argument form always shows the fixed expired-account text. It is called for the
        // DP-00902 reply.
        T.showNormalShort(context, "您的帐号已失效，请重启登录");
        // Clears every entry in the secure preferences, including the ACCOUNT, PASSWORD, NOWTIME
        // and SEESIONID entries written by login. Only the stored values are cleared here;
        // RequestAPI.SESSION_ID and the Constants flags keep their values until the next
        // successful login overwrites them.
        SecuritySharedPreference.SecurityEditor securityEditor = CoreApplication.securitySharedPreference.edit();
        securityEditor.clear();
        securityEditor.apply();
        // The app's activities are removed before LoginActivity is started, so the new login
        // screen is the one that remains.
        CoreUtils.removeAppAllActivity();
        context.startActivity(new Intent(context, LoginActivity.class));
    }


    /**
     * 重新登录
     *
     * @param context 上下文
     * @param msg     提示信息
     */
    public void relogged(Context context, String msg) {
        // Same steps as the one-argument form, but shows the caller's message. Every method except
        // login and upLoadFile uses it when a reply lacks "data" or "sf".
        T.showNormalShort(context, msg);
        SecuritySharedPreference.SecurityEditor securityEditor = CoreApplication.securitySharedPreference.edit();
        securityEditor.clear();
        securityEditor.apply();
        CoreUtils.removeAppAllActivity();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 查询推送的配置
     *
     * @param context 上下文
     */
    public void selectPushSwitch(final Activity context, final SuccessInterface callBack) {

        // Reads the push settings and sends no fields beyond service and operType.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "selectPushSwitch");
        L.d("请求参数：" + jsonObject);

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));

                            } else {
                                // Like getFinanceInfo, this path reads the "msg" key for a
                                // rejected request.
                                T.showNormalShort(context, resultJSONObject.getString("msg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 设置推送和接收消息状态
     *
     * @param context 上下文
     * @param operType 操作，分“设置推送状态”和“设置接收状态”
     * @param status 设定的状态
     */
    public void setPushSwitchConfig(final Activity context, final String operType, final String status, final SuccessInterface callBack) {

        // operType is sent unchanged, so the caller chooses which switch is being set.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", operType);
        // The status goes under "pushStatus" for setPushSwitch and under "receiveStatus" for
        // setReceiveSwitch. Any other operType sends no status field at all.
        if ("setPushSwitch".equals(operType))
            jsonObject.put("pushStatus", status);
        else if ("setReceiveSwitch".equals(operType))
            jsonObject.put("receiveStatus", status);
        L.d("请求参数：" + jsonObject);

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                // On success the callback receives "msg", not "data".
                                callBack.Success(resultJSONObject.getString("msg"));

                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("msg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 保存用户推送注册ID
     *
     * @param context 上下文
     * @param callBack 成功后的回调
     */
    public void registerPushUser(final Activity context, String registerId, final SuccessInterface callBack) {

        // Sends the caller's registration id together with a fixed "platform" value of android.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "registerPushUser");
        jsonObject.put("registerId", registerId);
        // The platform value is hard-coded and does not depend on any parameter.
        jsonObject.put("platform", "android");
        L.d("请求参数：" + jsonObject);

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));

                            } else if (!CoreApplication.IS_DEBUG) {
                                T.showNormalShort(context, resultJSONObject.getString("msg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }

    /**
     * 根据ID获取商务信息
     *
     * @param context  上下文
     * @param id     属性ID
     * @param callBack 成功后的回调
     */
    public void getOperatemsgById(final Activity context, final String id, final SuccessInterface callBack) {

        // Fetches a single selectOperatemsg record by its id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMyService");
        jsonObject.put("operType", "getOperatemsg");
        jsonObject.put("id", id);
        L.d("请求参数：" + jsonObject);

        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    // Inside both callbacks, the name id refers to the callback's int parameter,
                    // which shadows the String id argument of this method.
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(context, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (result == null)
                            return;
                        L.e(result);
                        if (result.equals("{\"data\":\"DP-00902\"}")) {
                            // 帐号失效，重新登录
                            relogged(context);
                            return;
                        }
                        JSONObject resultJSONObject = JSONObject.
                                parseObject(result).getJSONObject("data");
                        if (resultJSONObject != null && resultJSONObject.getString("sf") != null) {
                            if (resultJSONObject.getString("sf").equals("success")) {
                                callBack.Success(resultJSONObject.getString("data"));

                            } else {
                                T.showNormalShort(context, resultJSONObject.getString("msg"));
                            }
                        } else {
                            relogged(context, "服务器异常,请稍后再试");
                        }
                    }
                });
    }
}
