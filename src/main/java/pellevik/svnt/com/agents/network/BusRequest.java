/*
 * Wraps each backend call the agent app makes as a POST of a JSON body to the single address
 * RequestAPI.getAbsoluteUrl(). The calls cover bank and branch lists, region lists, merchant info,
 * settlement page submits, terminal binding, industry dictionaries and protocol image upload and
 * download, and each body pairs a "service" and "operType" with call-specific fields. Every method
 * returns at once; the anonymous StringCallback later parses the reply with fastjson and reports
 * through the presenter callback passed in. Most replies are read as an outer object whose "data"
 * member holds "sf" (the value "success" marks success), a payload also named "data", and a
 * "showMsg" text, while region replies carry their array directly under the outer "data". Most
 * handlers close the shared progress dialog through DialogUtil before reporting, but the
 * settlement submit and protocol upload and download handlers leave that to the caller.
 */
package pellevik.svnt.com.agents.network;

import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.presenter.impl.IAddressPresenter;
import pellevik.svnt.com.agents.presenter.impl.IBankPresenter;
import pellevik.svnt.com.agents.presenter.impl.IBindingTerminalPresenter;
import pellevik.svnt.com.agents.presenter.impl.ICertificationInfoPresenter;
import pellevik.svnt.com.agents.presenter.impl.ICustomInfoPresenter;
import pellevik.svnt.com.agents.presenter.impl.IDownloadImagePresenter;
import pellevik.svnt.com.agents.presenter.impl.IElectronicProtocolPresenter;
import pellevik.svnt.com.agents.presenter.impl.ISettleCompanyPresenter;
import pellevik.svnt.com.agents.presenter.impl.ISettleCustomPresenter;
import pellevik.svnt.com.agents.presenter.impl.ISettleSmallMicroPresenter;
import pellevik.svnt.com.agents.ui.LoginActivity;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.SPUtils;
import com.gartevik.corelib.utils.SecuritySharedPreference;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import java.util.ArrayList;

import okhttp.svnt.com.okhttputils.OkHttpUtils;
import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp.svnt.com.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class BusRequest {
    /**
     * The one shared instance, created on the first getInstance call; the class has no other
     * fields, so nothing carries over between requests except what callers pass in.
     */
    private static BusRequest instance;

    /**
     * Returns the shared instance, building it under the class lock only while it is still null;
     * the second null test inside the lock stops two threads that both saw null from each building
     * their own.
     */
    public static BusRequest getInstance() {
        if (instance == null) {
            synchronized (BusRequest.class) {
                if (instance == null) {//双重检查（DCL）
                    instance = new BusRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Asks for the bank category list and hands it to listener.onGetBankSuccess as TypeModel
     * entries. The context argument is not read. Every failure reaches listener.onError as a
     * message string, and a transport failure gives the fixed no-response text.
     */
    public void getBankType(final Context context, String service, final String operType, final IBankPresenter.CallBack listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", service);
        jsonObject.put("operType", operType);
        // Each request follows the same chain: post, url, cusParams with the JSON body, build,
        // execute. Execute returns immediately and one of the two overrides runs later.
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // Closing the dialog before the listener call means the progress indicator
                        // is gone before any error message appears.
                        DialogUtil.dismiss();
                        listener.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        LogUtil.d("获取银行大类：" + response);
                        if (response == null) {
                            listener.onError("获取数据失败");
                            return;
                        }
                        // The whole reply is logged as received, before any check of its content.
                        L.i(response);
                        // A reply exactly equal to this literal ends with no listener call. The
                        // dialog is already closed, so the screen stays as it is. Every handler
                        // repeats this check; downloadProtocols reports it as a download error.
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject json = JSONObject.parseObject(response).getJSONObject("data");
                            if (json != null) {
                                // Comparing against the literal first means a missing sf does not
                                // throw; it simply goes to the showMsg error branch.
                                if ("success".equals(json.getString("sf"))) {
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    LogUtil.d("获取银行JSONArray列表: " + jsonArray.toJSONString());
                                    ArrayList<TypeModel> mList = new ArrayList<>();
                                    // An empty list counts as an error, so onGetBankSuccess only
                                    // ever receives at least one entry. For example, a payload of
                                    // [{"dkey":"A","dvalue":"B"}] gives a one-item list with dkey
                                    // A and dvalue B.
                                    if (jsonArray.size() > 0) {
                                        JSONObject jsonObject;
                                        for (int j = 0; j < jsonArray.size(); j++) {
                                            // The cast expects every array element to be a JSON
                                            // object.
                                            jsonObject = (JSONObject) jsonArray.get(j);
                                            TypeModel model = new TypeModel();
                                            model.setDkey(jsonObject.getString("dkey"));
                                            model.setDvalue(jsonObject.getString("dvalue"));
                                            mList.add(model);
                                        }
                                        listener.onGetBankSuccess(mList);
                                    } else {
                                        listener.onError("获取银行数据失败");
                                    }
                                } else {
                                    listener.onError("查询失败：" + json.getString("showMsg"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the branches of one bank within a province and city, sending bankProvince, bankCity
     * and bankCode as given. Parsing mirrors getBankType, and a non-empty result goes to
     * onGetBankBranchSuccess.
     */
    public void getBankBranchType(final Context context, String service, String operType, String bankProvince, String bankCity, String bankCode, final IBankPresenter.CallBack listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", service);
        jsonObject.put("operType", operType);
        jsonObject.put("bankProvince", bankProvince);
        jsonObject.put("bankCity", bankCity);
        jsonObject.put("bankCode", bankCode);
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        DialogUtil.dismiss();
                        listener.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        LogUtil.d("获取支行列表：" + response);
                        if (response == null) {
                            listener.onError("获取数据失败");
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject json = JSONObject.parseObject(response).getJSONObject("data");
                            if (json != null) {
                                // There is no else branch for a non-success sf, so such a reply
                                // ends with no listener call, unlike getBankType.
                                if ("success".equals(json.getString("sf"))) {
                                    JSONArray jsonArray = json.getJSONArray("data");
                                    ArrayList<TypeModel> mList = new ArrayList<>();
                                    if (jsonArray.size() > 0) {
                                        JSONObject jsonObject;
                                        for (int j = 0; j < jsonArray.size(); j++) {
                                            jsonObject = (JSONObject) jsonArray.get(j);
                                            TypeModel model = new TypeModel();
                                            model.setDkey(jsonObject.getString("dkey"));
                                            model.setDvalue(jsonObject.getString("dvalue"));
                                            mList.add(model);
                                        }
                                        listener.onGetBankBranchSuccess(mList);
                                    } else {
                                        // The empty-list message tells the user that no branch was
                                        // found and to try another card.
                                        listener.onError("获取支行列表数据为空,若未找到支行信息,请换卡后再试!");
                                    }
                                }
                            }
                        }
                    }
                });
    }


    // 获取行政区的省市区列表
    public void getAddressData(final Context context, String service, String operType, final String type, String parentId, final IAddressPresenter.CallBack callBack) {
        // Loads one level of administrative regions. Type picks both the level sent to the server
        // and the callback that receives the list, and parentId names the region whose children
        // are wanted.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", service);
        jsonObject.put("operType", operType);
        jsonObject.put("type", type);
        jsonObject.put("parentId", parentId);
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        DialogUtil.dismiss();
                        callBack.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        if (response == null) {
                            callBack.onError("获取数据失败");
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else if ("{\"data\":\"fail\"}".equals(response)) {
                            callBack.onError("获取地区数据失败");
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONArray jsonArray = obj.getJSONArray("data");
                            ArrayList<MerchantAddressModel> mList = new ArrayList<>();
                            // An empty array produces no callback at all, so a region with no
                            // children leaves the caller waiting with the dialog already closed.
                            if (jsonArray.size() > 0) {
                                JSONObject jsonObject;
                                for (int j = 0; j < jsonArray.size(); j++) {
                                    jsonObject = (JSONObject) jsonArray.get(j);
                                    MerchantAddressModel model = new MerchantAddressModel();
                                    model.setAddCode(jsonObject.getString("dkey"));
                                    model.setAddName(jsonObject.getString("dvalue"));
                                    // Each entry starts unselected, so a picker built from the
                                    // list shows no region chosen.
                                    model.setSelected(false);
                                    mList.add(model);
                                }
                                // Type is matched exactly. Any value other than province, city or
                                // area builds the list but delivers it nowhere; for example, type
                                // "city" sends the list to onCitySuccess.
                                if (type.equals("province")) {
                                    callBack.onProvinceSuccess(mList);
                                } else if (type.equals("city")) {
                                    callBack.onCitySuccess(mList);
                                } else if (type.equals("area")) {
                                    callBack.onAreaSuccess(mList);
                                }
                            }
                        }
                    }
                });
    }


    //通过OrderNo获取商户信息
    public void getMerchatInfoByOrderNo(String orderNo, final ICertificationInfoPresenter.CallBack callBack) {
        // Loads merchant information for one order number, with service and operType fixed here
        // rather than passed in. The payload under the inner data is handed on as a string for the
        // presenter to parse.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiUnifiedMerchantService");
        jsonObject.put("operType", "get");
        jsonObject.put("orderNo", orderNo);
        // The full request body is logged before sending.
        L.d("请求参数：" + jsonObject.toJSONString());
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        DialogUtil.dismiss();
                        callBack.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        if (response == null) {
                            callBack.onError("服务器异常,请稍后再试，或联系管理员");
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONObject json = obj.getJSONObject("data");
                            if (json != null) {
                                if ("success".equals(json.getString("sf"))) {
                                    String data = json.getString("data");
                                    // getString returns the payload as text even when it is a JSON
                                    // object, so the caller receives it serialized.
                                    callBack.onSuccess(data);
                                } else {
                                    callBack.onError("查询失败："+json.getString("showMsg"));
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Sends one page of the settlement form. The caller's JSONObject is changed in place: service,
     * pageType and operType are written into it before it becomes the body, so the object keeps
     * the values of the latest call. A null object returns at once with no callback. This method
     * never closes the dialog, so that stays the presenter's job.
     */
    public void submitSettleCompany(final int pageNo, JSONObject jsonStringMap, final ISettleCompanyPresenter.CallBack callBack) {
        if (jsonStringMap == null) {
            return;
        }
        jsonStringMap.put("service", "apiUnifiedMerchantService");
        // pageType is "page" followed by the number, so pageNo 3 sends "page3".
        jsonStringMap.put("pageType", "page" + pageNo);
        String operType = "";
        // operType by page: 2 gives "add", 3 gives "next", 4 gives "next" or "submit" depending on
        // the stored smallMicro flag, and 5 gives "submit". Any other number, such as 1, leaves it
        // as the empty string.
        switch (pageNo) {
            case 2:
            case 3:
                operType = "next";
                // Pages 2 and 3 share this case; page 2 first gets "next" and then has it
                // overwritten with "add".
                if (pageNo == 2) {
                    operType = "add";
                }
                break;
            case 4:
                // The flag is read from stored preferences through the current activity and
                // defaults to false when it was never saved. When it is true, page 4 is treated as
                // the final page and submits.
                boolean smallMicro = (boolean) SPUtils.get(BaseActivity.getCurrentActivity(), "smallMicro", false);
                operType = "next";
                if (smallMicro) {
                    operType = "submit";
                }
                break;
            case 5:
                operType = "submit";
                break;
            default:
                break;
        }
        jsonStringMap.put("operType", operType);
        L.d("请求参数：" + jsonStringMap.toJSONString());
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        // Transport failures go to onResponseError rather than onError, so the
                        // presenter can tell them apart from a failure the server reported.
                        callBack.onResponseError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response == null) {
                            callBack.onResponseError("服务器异常,请稍后再试，或联系管理员");
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONObject json = obj.getJSONObject("data");
                            if (json != null) {
                                if ("success".equals(json.getString("sf"))) {
                                    // When a successful reply also has showMsg, that text is
                                    // copied into the inner data object, so the caller gets
                                    // payload and message in one JSON string. For example, data
                                    // {"id":1} with showMsg "ok" is passed on as
                                    // {"id":1,"showMsg":"ok"}. This path needs the inner data to
                                    // be an object.
                                    if (json.containsKey("showMsg")) {
                                        JSONObject data = json.getJSONObject("data");
                                        data.put("showMsg", json.getString("showMsg"));
                                        Log.e("showMsg", json.toJSONString());
                                        Log.e("showMsg", data.toJSONString());
                                        callBack.onSuccess(data.toJSONString());
                                    } else {
                                        callBack.onSuccess(json.getString("data"));
                                    }
                                } else {
                                    // When showMsg is empty, the message falls back to the
                                    // server's msg field.
                                    String showMsg = json.getString("showMsg");
                                    if (TextUtils.isEmpty(showMsg)) {
                                        showMsg = json.getString("msg");
                                    }
                                    callBack.onError("操作失败：" + showMsg);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * No request is made here: the dialog is closed and success with an empty string is reported
     * at once.
     */
    public void submitSettleCustom(ISettleCustomPresenter.CallBack callBack) {
        DialogUtil.dismiss();
        callBack.onSuccess("");
    }

    /**
     * Like submitSettleCustom, this only closes the dialog and reports success with an empty
     * string, without any request.
     */
    public void submitSettleSmallMicro(ISettleSmallMicroPresenter.CallBack callBack) {
        DialogUtil.dismiss();
        callBack.onSuccess("");
    }

    /**
     * Looks up merchants by number and type for terminal binding. A null reply, a missing inner
     * data or a missing sf all end silently with no callback; only a present sf leads to
     * queryMerchantsSuccess or onError.
     */
    public void queryMerchants(final Context context, String mercNo, String mercType, final IBindingTerminalPresenter.CallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMerchantTerminalService");
        jsonObject.put("operType", "queryMerchants");
        jsonObject.put("mercNo", mercNo);
        jsonObject.put("mercType", mercType);
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        DialogUtil.dismiss();
                        callBack.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        if (response == null) {
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONObject json = obj.getJSONObject("data");
                            // Checking sf for null here lets the next line call equals on it
                            // directly.
                            if (json != null && json.getString("sf") != null) {
                                if (json.getString("sf").equals("success")) {
                                    callBack.queryMerchantsSuccess(json.getString("data"));
                                } else {
                                    // showMsg goes to onError as it is, with no prefix, and is
                                    // null if the server left it out.
                                    callBack.onError(json.getString("showMsg"));
                                }
                            } else {
                                return;
                            }

                        }

                    }
                });
    }

    /**
     * Fetches the shops of one merchant. Unlike queryMerchants, a missing inner data or sf is
     * reported as a server error, though a null reply is still silent.
     */
    public void queryMerchantShop(final Context context, String mercNo, final IBindingTerminalPresenter.CallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMerchantTerminalService");
        jsonObject.put("operType", "queryMerchantShop");
        jsonObject.put("mercNo", mercNo);
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        DialogUtil.dismiss();
                        callBack.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        if (response == null) {
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONObject json = obj.getJSONObject("data");
                            if (json != null && json.getString("sf") != null) {
                                if (json.getString("sf").equals("success")) {
                                    callBack.queryMerchantShopSuccess(json.getString("data"));
                                } else {
                                    callBack.onError(json.getString("showMsg"));
                                }
                            } else {
                                callBack.onError("服务器异常,请稍后再试");
                                return;
                            }

                        }

                    }
                });
    }

    /**
     * Binds a terminal number to a merchant, with type sent as given. Reply handling matches
     * queryMerchantShop, and success goes to bindingTerminalSuccess.
     */
    public void bindTermial(final Context context, String mercNo, String type, String termNo, final IBindingTerminalPresenter.CallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiMerchantTerminalService");
        jsonObject.put("operType", "bindTermial");
        jsonObject.put("mercNo", mercNo);
        jsonObject.put("type", type);
        jsonObject.put("termNo", termNo);
        L.d("请求参数：" + jsonObject.toJSONString());
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        DialogUtil.dismiss();
                        callBack.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        if (response == null) {
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONObject json = obj.getJSONObject("data");
                            if (json != null && json.getString("sf") != null) {
                                if (json.getString("sf").equals("success")) {
                                    callBack.bindingTerminalSuccess(json.getString("data"));
                                } else {
                                    callBack.onError(json.getString("showMsg"));
                                }
                            } else {
                                callBack.onError("服务器异常,请稍后再试");
                                return;
                            }

                        }

                    }
                });
    }

    // 获取字典表 一级行业
    public void getDictionaryService(final ICustomInfoPresenter.CallBack callBack) {
        // Requests the first-level industry list with no id. The payload string goes to
        // onServiceSuccess.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "getDictionaryService");
        jsonObject.put("operType", "qryIndustry");
        L.d("请求参数：" + jsonObject.toJSONString());
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        DialogUtil.dismiss();
                        callBack.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        if (response == null) {
                            callBack.onError("服务器异常,请稍后再试，或联系管理员");
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONObject json = obj.getJSONObject("data");
                            if (json != null) {
                                if ("success".equals(json.getString("sf"))) {
                                    String data = json.getString("data");
                                    callBack.onServiceSuccess(data);
                                } else {
                                    callBack.onError("查询失败："+json.getString("showMsg"));
                                }
                            }

                        }
                    }
                });
    }

    // 获取字典表 二级行业
    public void getDictionaryService(String industryId, final ICustomInfoPresenter.CallBack callBack) {
        // Requests the second-level list for one industryId, sent as findustryid. The two
        // overloads differ only in that field, the operType and the success callback, so the
        // second level arrives through onServiceMccSuccess and a presenter can tell the two
        // replies apart.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "getDictionaryService");
        jsonObject.put("operType", "qryIndustryById");
        jsonObject.put("findustryid", industryId);
        L.d("请求参数：" + jsonObject.toJSONString());
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        DialogUtil.dismiss();
                        callBack.onError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        DialogUtil.dismiss();
                        if (response == null) {
                            callBack.onError("服务器异常,请稍后再试，或联系管理员");
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONObject json = obj.getJSONObject("data");
                            if (json != null) {
                                if ("success".equals(json.getString("sf"))) {
                                    String data = json.getString("data");
                                    callBack.onServiceMccSuccess(data);
                                } else {
                                    callBack.onError("查询失败："+json.getString("showMsg"));
                                }
                            }

                        }
                    }
                });
    }

    // 上传电子协议
    public void uploadProtocols(String orderNo, final String fileName, final String imagesBase, final IElectronicProtocolPresenter.CallBack callBack) {
        // Uploads one protocol image for an order. The extension field is always "jpg", and
        // imagesBase is sent unchanged, so the caller must supply the image content already
        // encoded. Neither handler closes the dialog.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiUploadElectImagesService");
        jsonObject.put("operType", "upload");
        jsonObject.put("fileName", fileName);
        jsonObject.put("fileLas", "jpg");
        jsonObject.put("orderNo", orderNo);
        jsonObject.put("imagesBase", imagesBase);
        L.d("请求参数orderNo：" + orderNo);
        L.d("请求参数：" + jsonObject.toJSONString());
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        callBack.onUploadError("服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response == null) {
                            callBack.onUploadError("服务器异常,请稍后再试，或联系管理员");
                            return;
                        }
                        L.i(response);
                        if (response.equals("{\"data\":\"DP-00902\"}"))
                        {
                            return;
                        } else {
                            //进行json解析
                            JSONObject obj = JSONObject.parseObject(response);
                            JSONObject json = obj.getJSONObject("data");
                            if (json != null) {
                                if ("success".equals(json.getString("sf"))) {
                                    // On success, onServiceSuccess receives the server's showMsg
                                    // text, not the data payload.
                                    callBack.onServiceSuccess(json.getString("showMsg"));
                                } else {
                                    callBack.onUploadError("上传失败：" + json.getString("showMsg"));
                                }
                            }

                        }
                    }
                });
    }

    // 下载电子协议
    public void downloadProtocols(String orderNo, final String fileName, final IDownloadImagePresenter.CallBack callBack) {
        // Downloads one protocol image by name and order number and turns the reply into a Bitmap
        // for the caller. Every failure path logs the same line and reports through
        // onDownloadError.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiUploadElectImagesService");
        jsonObject.put("operType", "downLoad");
        jsonObject.put("imageName", fileName);
        jsonObject.put("orderNo", orderNo);
        L.d("请求参数：" + jsonObject.toJSONString());
        OkHttpUtils
                .post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(jsonObject)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int i) {
                        callBack.onDownloadError("服务器无响应,请稍后再试");
                        L.d("文件下载失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // An empty reply is reported as an error before any parsing is tried.
                        if (TextUtils.isEmpty(response)) {
                            L.d("文件下载失败");
                            callBack.onDownloadError("服务器异常,请稍后再试，或联系管理员");
                            return;
                        }
                        if (response.equals("{\"data\":\"DP-00902\"}")) {
                            L.d("文件下载失败");
                            callBack.onDownloadError("服务器异常,请稍后再试，或联系管理员");
                            return;
                        }
                        //进行json解析
                        JSONObject obj = JSONObject.parseObject(response);
                        // When the inner data object is missing, no callback is made.
                        JSONObject json = obj.getJSONObject("data");
                        if (json != null) {
                            if ("success".equals(json.getString("sf"))) {
                                String data = json.getString("data");
                                L.d("submitSettleCompany");
                                //解码
                                byte[] decode = Base64.decode(data, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                // The requested file name comes back with the image, so a caller
                                // with several downloads pending can tell the results apart.
                                callBack.onDownload(fileName, bitmap);
                            } else {
                                callBack.onDownloadError("上传失败：" + json.getString("showMsg"));
                            }
                        }
                    }
                });
    }

    /**
     * 清除登录信息并跳转到登录页
     *
     * @param context
     */
    private void relogged(Context context) {
        // Shows the fixed expired-account notice, then ends the session in this order: clear the
        // secure store, close every open activity, start the login screen.
        T.showNormalShort(context, "您的帐号已失效，请重启登录");
        SecuritySharedPreference.SecurityEditor editor = CoreApplication.securitySharedPreference.edit();
        // clear removes every key in the secure store, not only login fields, so anything else
        // kept there is lost as well.
        editor.clear();
        editor.apply();
        // The app's activities are removed before the login screen starts, so the back button
        // cannot return to a screen from the old session.
        CoreUtils.removeAppAllActivity();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 提示消息后清除登录信息并跳转到登录页
     *
     * @param context
     */
    public void relogged(Context context, String showMsg) {
        // Same steps as the private overload, but shows the caller's message instead of the fixed
        // notice.
        T.showNormalShort(context, showMsg);
        SecuritySharedPreference.SecurityEditor editor = CoreApplication.securitySharedPreference.edit();
        editor.clear();
        editor.apply();
        CoreUtils.removeAppAllActivity();
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
