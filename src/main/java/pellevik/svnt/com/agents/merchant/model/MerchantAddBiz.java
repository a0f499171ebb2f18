/*
 * Sends each step of a multi-step merchant registration to one server endpoint and passes every
 * outcome to the caller's listener. Each method copies its arguments into a JSONObject under fixed
 * keys, posts it with OkHttpUtils to RequestAPI.getAbsoluteUrl(), and reads the string reply in a
 * StringCallback. Replies carry a "data" object whose "sf" value is "fail" or "success", with
 * optional "msg" and "orderNo". The basic-info calls report an orderNo on success, and every later
 * method sends an orderNo parameter with its fields. The bare reply {"data":"DP-00902"}, and in
 * some steps a null or malformed reply, calls relogged, which wipes stored preferences, closes
 * activities and opens LoginActivity.
 */
package pellevik.svnt.com.agents.merchant.model;

import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.ui.LoginActivity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.SecuritySharedPreference;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import okhttp.svnt.com.okhttputils.OkHttpUtils;
import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp.svnt.com.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商户信息新增的网络请求
 */
public class MerchantAddBiz implements IMerchantAddBiz{

    /**
     * Kept for the life of this object; it is the only shared state and is used only to show
     * toasts and, in relogged, to start LoginActivity.
     */
    private Context mContext;
    public MerchantAddBiz(Context context){
        this.mContext = context;
    }

    /**
     * First submission of the basic merchant info. The registered-name argument is sent under the
     * key "mercSnm", while addMerchantOneDataAgain sends the same argument as "mercRegNm". On
     * success the server's "orderNo" goes to onAddSuccess.
     */
    @Override
    public void addMerchantOneData(String service, String operType, String mercRegNm, String bizScope, String mcc, String mercNature, String contact, String telNo, String urgentTelNo, String mercProv,
                                   String mercCity, String mercTown, String mercAddr, String mercTyp, String area, String trmQuantity, final OnMerchantListener.OnMerchantAddOneListener listener) {
        // The key names, not the parameter names, are what the server reads, so renaming a key
        // changes the request even if the argument stays the same.
        JSONObject params = new JSONObject();
        params.put("service",service);
        params.put("operType",operType);
        params.put("mercSnm",mercRegNm);
        params.put("bizScope",bizScope);
        params.put("mcc",mcc);
        params.put("mercNature",mercNature);
        params.put("contact",contact);
        params.put("telNo",telNo);
        params.put("urgentTelNo",urgentTelNo);
        params.put("mercProv",mercProv);
        params.put("mercCity",mercCity);
        params.put("mercTown",mercTown);
        params.put("mercAddr",mercAddr);
        params.put("mercTyp",mercTyp);
        params.put("area",area);
        params.put("trmQuantity",trmQuantity);

        //通过okhttp发送网络请求
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // A transport error reports failure to the listener, so a waiting caller
                        // always gets a result; the step listeners show the text themselves. The
                        // image and final-commit methods below also show it here.
                        listener.onAddFailed("服务器无响应,请稍后再试");
                    }

                    // Results reach the listener only through onAddFailed or onAddSuccess; the
                    // relogin path returns without calling either.
                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d("获取新增基础信息返回结果："+response);
                        // A null body is reported as a server error and does not trigger relogin
                        // in this step, unlike the qualification, settlement and rate steps.
                        if (response == null){
                            listener.onAddFailed("服务器异常,请稍后再试，或联系管理员");
                        }else {
                            // Only the exact body {"data":"DP-00902"} is intercepted here, and it
                            // forces a relogin as in the later steps. This check has to stay
                            // before getJSONObject("data"), because in that body "data" holds a
                            // string, not an object.
                            if (response.equals("{\"data\":\"DP-00902\"}")){
                                relogged(mContext);
                                return;
                            }
                            // Example: the body {"data":{"sf":"success","orderNo":"A1"}} gives
                            // data with sf "success", so onAddSuccess("A1") is called. The body is
                            // parsed only after the DP-00902 check has passed.
                            JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                            LogUtil.d("获取首次提交基础信息的返回："+data);
                            // If "data" is missing or "sf" is null or empty, neither listener
                            // method is called here, and the caller gets no result for this
                            // request.
                            if(data != null && !TextUtils.isEmpty(data.getString("sf"))){
                                if ("fail".equals(data.getString("sf"))){
                                    // The server's own "msg" is preferred; only when it is absent
                                    // is the fixed basic-info failure text used.
                                    if (data.getString("msg") != null){
                                        listener.onAddFailed(data.getString("msg"));
                                    }else {
                                        listener.onAddFailed("基础信息提交失败，请联系管理员");
                                    }
                                }else if ("success".equals(data.getString("sf"))){
                                    // The orderNo is passed on as read; if the server omits it,
                                    // onAddSuccess receives null.
                                    listener.onAddSuccess(data.getString("orderNo"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Resubmits basic info for an order that already exists by adding the "orderNo" key. Unlike
     * the first submission, the registered name is sent as "mercRegNm", and a failure can report
     * that the server session has expired.
     */
    @Override
    public void addMerchantOneDataAgain(String service, String operType, String mercRegNm, String bizScope, String mcc, String mercNature, String contact, String telNo, String urgentTelNo, String mercProv,
                                     String mercCity, String mercTown, String mercAddr, String mercTyp, String area, String trmQuantity,String orderNo, final OnMerchantListener.OnMerchantAddOneListener listener) {
        JSONObject params = new JSONObject();
        params.put("service",service);
        params.put("operType",operType);
        params.put("mercRegNm",mercRegNm);
        params.put("bizScope",bizScope);
        params.put("mcc",mcc);
        params.put("mercNature",mercNature);
        params.put("contact",contact);
        params.put("telNo",telNo);
        params.put("urgentTelNo",urgentTelNo);
        params.put("mercProv",mercProv);
        params.put("mercCity",mercCity);
        params.put("mercTown",mercTown);
        params.put("mercAddr",mercAddr);
        params.put("mercTyp",mercTyp);
        params.put("area",area);
        params.put("trmQuantity",trmQuantity);
        params.put("orderNo",orderNo);

        //通过okhttp发送网络请求
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // Unlike the image and final-commit methods, no toast is shown here; the
                        // listener gets the text only.
                        listener.onAddFailed("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d("获取新增基础信息返回结果："+response);
                        if (response == null){
                            listener.onAddFailed("服务器异常,请稍后再试，或联系管理员");
                        }else {
                            // Only this exact body is intercepted, and it forces a relogin as in
                            // the later steps.
                            if (response.equals("{\"data\":\"DP-00902\"}")){
                                relogged(mContext);
                                return;
                            }
                            JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                            LogUtil.d("获取再次提交基础信息的返回："+data);
                            if(data != null && !TextUtils.isEmpty(data.getString("sf"))){
                                if ("fail".equals(data.getString("sf"))){
                                    //如果返回的session失效，那么需要用户退出然后重新填写
                                    if (data.getString("isSession") != null){
                                        if ("session失效".equals(data.getString("isSession"))){
                                            listener.onAddFailed("基础信息数据已经失效，请退出重新填写");
                                            return;
                                        }
                                    }
                                    if (data.getString("msg") != null){
                                        listener.onAddFailed(data.getString("msg"));
                                    }else {
                                        listener.onAddFailed("基础信息提交失败，请联系管理员");
                                    }
                                }else if ("success".equals(data.getString("sf"))){
                                    // A success reply returns the server's orderNo, which may
                                    // differ from the one that was sent.
                                    listener.onAddSuccess(data.getString("orderNo"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 添加商户图片信息
     *
     * @param service  接口名称
     * @param operType 操作码
     * @param fileName 图片文件名
     * @param fileLas  文件后缀名
     * @param orderNo  流水号
     * @param imageBase 图片Base64编码
     */
    @Override
    public void addMerchantImageData(String service, String operType, String fileName, String fileLas, String orderNo, String imageBase, final OnMerchantListener.OnMerchantAddImageListener listener) {
        // Uploads one merchant image for an existing order. Unlike the basic-info steps, a null
        // reply or a reply with no usable "sf" also logs the user out, and a "fail" reply always
        // uses fixed text and ignores any server "msg".
        JSONObject params = new JSONObject();
        params.put("service",service);
        params.put("operType",operType);
        params.put("fileName",fileName);
        params.put("fileLas",fileLas);
        params.put("orderNo",orderNo);
        // The Base64 image goes under the key "imagesBase", not "imageBase" as the parameter is
        // named.
        params.put("imagesBase",imageBase);

        //通过okhttp发送网络请求
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // Here a transport error both shows a toast and tells the listener, so the
                        // same text can appear twice if the listener also displays it.
                        T.showNormalShort(mContext,"服务器无响应,请稍后再试");
                        listener.onAddFailed("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d("获取添加图片返回结果："+response);
                        // The listener is told first and relogin runs next, so any handling in
                        // onAddFailed happens before the activities are closed and preferences
                        // cleared.
                        if (response == null){
                            listener.onAddFailed("服务器异常,请稍后再试，或联系管理员");
                            relogged(mContext);
                        }else {
                            if (response.equals("{\"data\":\"DP-00902\"}")){
                                relogged(mContext);
                                return;
                            }
                            JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                            LogUtil.d("获取首次提交基础信息的返回："+data);
                            if(data != null && !TextUtils.isEmpty(data.getString("sf"))){
                                if ("fail".equals(data.getString("sf"))){
                                    listener.onAddFailed("基础信息提交失败，请联系管理员");
                                }else if ("success".equals(data.getString("sf"))){
                                    // onAddSuccess takes no arguments here; image uploads return
                                    // nothing to the caller.
                                    listener.onAddSuccess();
                                }
                            }else {
                                // A reply that parses but has no "data" object or no "sf" is
                                // treated as a broken session: the user is logged out, and the
                                // toast shows the server-error text in place of the default
                                // relogin text.
                                relogged(mContext,"服务器异常,请稍后再试，或联系管理员");
                            }
                        }
                    }
                });
    }

    /**
     * Submits the qualification step for an existing order: registration, legal-person,
     * registered-address, capital and shareholder fields. Its reply handling matches the image
     * upload step, with its own failure text and no use of the server "msg".
     */
    @Override
    public void addMerchantTwoData(String service, String operType, String orderNo, String mercRegNm, String regNo, String legalCardType,
                                   String legalNm, String legalCredentialsNo,String regAddrProv,String regAddrCity,String regAddrTown,String regAddrStreet,
                                   String regStartTm, String regEndTm, String legalCardStartTm,
                                   String legalCardEndTm, String regCapital,String shareholderName,String shareholderCardType,String shareholderCardNo,String shareholderStartTm,String shareholderEndTm ,final OnMerchantListener.OnMerchantAddTwoListener listener) {
        JSONObject params = new JSONObject();
        params.put("service",service);
        params.put("operType",operType);
        params.put("orderNo",orderNo);
        params.put("mercRegNm",mercRegNm);
        params.put("regNo",regNo);
        params.put("legalCardType",legalCardType);
        params.put("legalNm",legalNm);
        params.put("legalCredentialsNo",legalCredentialsNo);
        params.put("regAddrProv",regAddrProv);
        params.put("regAddrCity",regAddrCity);
        params.put("regAddrTown",regAddrTown);
        params.put("regAddrStreet",regAddrStreet);
        params.put("regStartTm",regStartTm);
        params.put("regEndTm",regEndTm);
        params.put("legalCardStartTm",legalCardStartTm);
        params.put("legalCardEndTm",legalCardEndTm);
        params.put("regCapital",regCapital);
        params.put("shareholderName",shareholderName);
        params.put("shareholderCardType",shareholderCardType);
        params.put("shareholderCardNo",shareholderCardNo);
        params.put("shareholderStartTm",shareholderStartTm);
        params.put("shareholderEndTm",shareholderEndTm);


        //通过okhttp发送网络请求
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    // A transport error only reports to the listener; no toast and no relogin.
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        listener.onAddFailed("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d("获取新增资质信息返回结果："+response);
                        if (response == null){
                            listener.onAddFailed("服务器异常,请稍后再试，或联系管理员");
                            // A null body both fails the step and forces relogin, as in the image,
                            // settlement and rate steps.
                            relogged(mContext);
                        }else {
                            if (response.equals("{\"data\":\"DP-00902\"}")){
                                relogged(mContext);
                                return;
                            }
                            JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                            LogUtil.d("获取提交资质信息的返回："+data);
                            if(data != null && !TextUtils.isEmpty(data.getString("sf"))){
                                if ("fail".equals(data.getString("sf"))){
                                    listener.onAddFailed("资质信息提交失败，请联系管理员");
                                }else if ("success".equals(data.getString("sf"))){
                                    listener.onAddSuccess();
                                }
                            }else {
                                // Missing "data" or empty "sf" is handled as a lost session with
                                // the server-error toast.
                                relogged(mContext,"服务器异常,请稍后再试，或联系管理员");
                            }
                        }
                    }
                });
    }

    /**
     * Submits the settlement step for an existing order: account type, account name and number,
     * bank and branch details with province and city codes and names, settlement amount,
     * private-account holder ID data, and the business staff number and name. Its reply handling
     * matches the qualification step.
     */
    @Override
    public void addMerchantThreeData(String service, String operType, String orderNo, String stmTyp, String stmActNm1, String stmAct1,
                                     String stmBankNm1,String stmBankDetail,String stmLbankNo1,String bankProvince1,String bankProvinceN1,
                                     String bankCity1,String bankCityN1,String sstmAmt,String privateCleanCardType,String privateCleanCredentialsNo,String privateCleanCardStartTm,
                                     String privateCleanCardEndTm,String busManNo, String busManName,
                                     final OnMerchantListener.OnMerchantAddThreeListener listener) {
        JSONObject params = new JSONObject();
        params.put("service",service);
        params.put("operType",operType);
        params.put("orderNo",orderNo);
        params.put("stmTyp",stmTyp);
        params.put("stmActNm1",stmActNm1);
        params.put("stmAct1",stmAct1);
        params.put("stmBankNm1",stmBankNm1);
        params.put("stmBankDetail",stmBankDetail);
        params.put("stmLbankNo1",stmLbankNo1);
        params.put("bankProvince1",bankProvince1);
        params.put("bankProvinceN1",bankProvinceN1);
        params.put("bankCity1",bankCity1);
        params.put("bankCityN1",bankCityN1);
        params.put("sstmAmt",sstmAmt);
        params.put("privateCleanCardType",privateCleanCardType);
        params.put("privateCleanCredentialsNo",privateCleanCredentialsNo);
        params.put("privateCleanCardStartTm",privateCleanCardStartTm);
        params.put("privateCleanCardEndTm",privateCleanCardEndTm);
        params.put("busManNo",busManNo);
        params.put("busManName",busManName);

        //通过okhttp发送网络请求
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // Transport errors are reported to the listener only; the caller is
                        // expected to show them.
                        listener.onAddFailed("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d("获取新增结算信息返回结果："+response);
                        if (response == null){
                            listener.onAddFailed("服务器异常,请稍后再试，或联系管理员");
                            // relogged runs right after onAddFailed, so the caller's failure
                            // handling and the logout both happen for a null body.
                            relogged(mContext);
                        }else {
                            if (response.equals("{\"data\":\"DP-00902\"}")){
                                relogged(mContext);
                                return;
                            }
                            JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                            LogUtil.d("获取提交结算信息的返回："+data);
                            if(data != null && !TextUtils.isEmpty(data.getString("sf"))){
                                if ("fail".equals(data.getString("sf"))){
                                    // A "fail" reply always uses this fixed settlement text, even
                                    // if the server sent a "msg".
                                    listener.onAddFailed("结算信息提交失败，请联系管理员");
                                }else if ("success".equals(data.getString("sf"))){
                                    listener.onAddSuccess();
                                }
                            }else {
                                // A reply without a usable "sf" ends the session, the same as in
                                // the qualification and rate steps.
                                relogged(mContext,"服务器异常,请稍后再试，或联系管理员");
                            }
                        }
                    }
                });
    }

    /**
     * Submits the fee-rate step for an existing order: standard and alternate fee rates with their
     * caps, and separate rates for the other payment channels. Its reply handling matches the
     * qualification and settlement steps.
     */
    @Override
    public void addMerchantFourData(String service, String operType, String orderNo, String feeRate, String feeFGRate, String capAmt,
                                    String dZeroFeeRate, String dZeroFeeFGRate, String dZeroCapAmt, String unionQRCodePayRate,String unionQuickPayRate,
                                    String costFreeRate,String wechatPayRate,String aliPayRate, final OnMerchantListener.OnMerchantAddFourListener listener) {
        JSONObject params = new JSONObject();
        params.put("service",service);
        params.put("operType",operType);
        params.put("orderNo",orderNo);
        params.put("feeRate",feeRate);
        params.put("feeFGRate",feeFGRate);
        params.put("capAmt",capAmt);
        params.put("dZeroFeeRate",dZeroFeeRate);
        params.put("dZeroFeeFGRate",dZeroFeeFGRate);
        params.put("dZeroCapAmt",dZeroCapAmt);
        params.put("unionQRCodePayRate",unionQRCodePayRate);
        params.put("unionQuickPayRate",unionQuickPayRate);
        params.put("costFreeRate",costFreeRate);
        params.put("wechatPayRate",wechatPayRate);
        params.put("aliPayRate",aliPayRate);
        //通过okhttp发送网络请求
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // A transport error only reaches the listener; relogin is reserved for
                        // null and malformed replies.
                        listener.onAddFailed("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d("获取费率信息返回结果："+response);
                        if (response == null){
                            listener.onAddFailed("服务器异常,请稍后再试，或联系管理员");
                            // After this call the preferences are cleared and the current
                            // activities closed, so the caller should not rely on them after
                            // onAddFailed returns.
                            relogged(mContext);
                        }else {
                            if (response.equals("{\"data\":\"DP-00902\"}")){
                                relogged(mContext);
                                return;
                            }
                            JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                            LogUtil.d("获取提交费率信息的返回："+data);
                            if(data != null && !TextUtils.isEmpty(data.getString("sf"))){
                                if ("fail".equals(data.getString("sf"))){
                                    listener.onAddFailed("费率信息提交失败，请联系管理员");
                                }else if ("success".equals(data.getString("sf"))){
                                    listener.onAddSuccess();
                                }
                            }else {
                                // Missing "data" or empty "sf" logs the user out with the
                                // server-error toast.
                                relogged(mContext,"服务器异常,请稍后再试，或联系管理员");
                            }
                        }
                    }
                });
    }

    /**
     * Final commit for an order, sending only service, operType and orderNo. This listener takes
     * two strings, a short status ("失败" or "成功") and a message. This method never calls relogged:
     * every problem, including DP-00902, ends in onAddFailed, and the user stays logged in.
     */
    @Override
    public void commitMerchantFiveData(String service, String operType, String orderNo, final OnMerchantListener.OnMerchantCommitFiveListener listener) {
        JSONObject params = new JSONObject();
        params.put("service",service);
        params.put("operType",operType);
        params.put("orderNo",orderNo);


        //通过okhttp发送网络请求
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // As in the image upload, a transport error shows a toast and also reports
                        // to the listener.
                        T.showNormalShort(mContext,"服务器无响应,请稍后再试");
                        listener.onAddFailed("失败","服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.d("获取最终信息返回结果："+response);
                        if (response == null){
                            // A null body is reported as a failure with no logout.
                            listener.onAddFailed("失败","服务器异常,请稍后再试，或联系管理员");
                        }else {
                            // Unlike every earlier step, the session-expired body is reported as
                            // an ordinary failure here and does not force a relogin.
                            if (response.equals("{\"data\":\"DP-00902\"}")){
                                listener.onAddFailed("失败","服务器异常,请稍后再试，或联系管理员");
                                return;
                            }
                            JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                            LogUtil.d("获取提交最终信息的返回："+data);
                            if(data != null && !TextUtils.isEmpty(data.getString("sf"))){
                                if ("fail".equals(data.getString("sf"))){
                                    if (data.getString("msg") != null){
                                        // The server "msg" is preferred as the failure text; the
                                        // generic server-error text is the fallback.
                                        listener.onAddFailed("失败",data.getString("msg"));
                                    }else {
                                        listener.onAddFailed("失败","服务器异常,请稍后再试，或联系管理员");
                                    }
                                }else if ("success".equals(data.getString("sf"))){
                                    // Success sends fixed status and message texts; nothing from
                                    // the reply is passed on.
                                    listener.onAddSuccess("成功","提交成功");
                                }
                            }else {
                                // A reply without "data" or "sf" still produces a failure
                                // callback, so in this step the listener hears back in every reply
                                // branch.
                                listener.onAddFailed("失败","服务器异常,请稍后再试，或联系管理员");
                            }
                        }
                    }
                });
    }

    //session失效,退出重新登录
    private void relogged(Context context){
        // Forces a fresh login: shows the default expired-account toast, empties the security
        // preference store held by CoreApplication, closes the app's activities through CoreUtils,
        // and then starts LoginActivity from the stored Context.
        T.showNormalShort(context,"您的帐号已失效，请重启登录");
        // The store is the app-wide one from CoreApplication, so clearing it affects every screen
        // that reads it, not just this class.
        SecuritySharedPreference sp = CoreApplication.securitySharedPreference;
        //清除缓存
        SecuritySharedPreference.SecurityEditor editor = sp.edit();
        // The clear is only written out by the apply on the next line; both are needed for the
        // wipe to take effect.
        editor.clear();
        editor.apply();
        //关闭当前所有的activity
        CoreUtils.removeAppAllActivity();
        // LoginActivity is started only after the existing activities have been closed, so it is
        // not among those removed.
        Intent intent1 = new Intent(context, LoginActivity.class);
        context.startActivity(intent1);
    }

    /**
     * Same logout sequence as the one-argument relogged, but the toast shows the given msg; the
     * steps use it when a reply parses but has no usable "sf".
     */
    private void relogged(Context context,String msg){
        T.showNormalShort(context,msg);
        SecuritySharedPreference sp = CoreApplication.securitySharedPreference;
        //清除缓存
        SecuritySharedPreference.SecurityEditor editor = sp.edit();
        editor.clear();
        editor.apply();
        //关闭当前所有的activity
        CoreUtils.removeAppAllActivity();
        // The login screen is opened with a plain Intent and no extras; any state the login needs
        // must come from elsewhere, since the preference store has just been cleared.
        Intent intent1 = new Intent(context, LoginActivity.class);
        context.startActivity(intent1);
    }
}
