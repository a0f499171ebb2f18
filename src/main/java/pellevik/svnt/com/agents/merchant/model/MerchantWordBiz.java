/*
 * Fetches lookup lists for merchant registration (trade categories, dictionary entries, region
 * levels and bank branches) and hands them to listeners supplied by the caller. Each public method
 * builds a JSONObject of request parameters, posts it through OkHttpUtils to
 * RequestAPI.getAbsoluteUrl(), and parses the string reply inside an anonymous StringCallback. In
 * every callback, a reply that is null or exactly equal to the literal {"data":"DP-00902"} goes to
 * relogged, which wipes stored preferences and returns the user to login. Items in the reply are
 * read as dkey/dvalue pairs and mapped into MerchantTypeModel or MerchantAddressModel lists. The
 * only shared state is the Context given to the constructor, which is used for toasts and to start
 * LoginActivity.
 */
package pellevik.svnt.com.agents.merchant.model;

import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;
import pellevik.svnt.com.agents.ui.LoginActivity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.utils.CoreUtils;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.SecuritySharedPreference;
import com.gartevik.corelib.utils.T;

import java.util.ArrayList;

import okhttp.svnt.com.okhttputils.OkHttpUtils;
import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp.svnt.com.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Merchant word area biz
 */
public class MerchantWordBiz implements IMerchantWordBiz {

    /**
     * Held for the lifetime of this object because the callbacks run after the request methods
     * have returned and still need it for toasts and for relogged.
     */
    private Context mContext;

    public MerchantWordBiz(Context ctx) {
        mContext = ctx;
    }

    @Override
    public void getMerchantTradeType(String service, String operType, final OnMerchantListener.OnMerchantTradeTypeListener listener) {
        // All four lookups post to the same URL and differ only in the parameters put here, so a
        // misspelled service or operType value still sends a request.
        JSONObject params = new JSONObject();
        params.put("service", service);
        params.put("operType", operType);
        // execute is given a callback, so this method returns before the reply arrives and the
        // listener is called later from onResponse.
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(mContext, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("获取行业大类：" + response);
                        // A null body is handled like an expired session. The listener receives
                        // onGetFailed first, and only then does relogged clear stored data and
                        // close the activities, so the caller's failure handling runs before its
                        // screen is removed.
                        if (response == null) {
                            T.showNormalShort(mContext, "获取行业大类数据失败");
                            listener.onGetFailed("获取行业大类数据失败");
                            relogged(mContext);
                            return;
                        }
                        // The comparison is on the exact string, so the same marker with extra
                        // whitespace or fields would not match here and would go on to normal JSON
                        // parsing.
                        if (response.equals("{\"data\":\"DP-00902\"}")) {
                            relogged(mContext);
                            return;
                        }
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // The trade type reply is nested: data is an object whose sf field must
                        // equal success and whose own data field holds the array. For example,
                        // {"data":{"sf":"success","data":[{"dkey":"1","dvalue":"Food"}]}} yields
                        // one model with key 1 and name Food.
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            if ("success".equals(data.getString("sf"))) {
                                JSONArray childArray = data.getJSONArray("data");
                                LogUtil.d("获取行业大类JSONArray列表: " + childArray.toJSONString());
                                ArrayList<MerchantTypeModel> models = new ArrayList<>();

                                // An empty array is reported through onGetFailed, not as a
                                // successful empty list.
                                if (childArray.size() > 0) {
                                    for (int i = 0; i < childArray.size(); i++) {
                                        JSONObject childObj = (JSONObject) childArray.get(i);
                                        MerchantTypeModel model = new MerchantTypeModel();
                                        model.setTypeKey(childObj.getString("dkey"));
                                        model.setTypeName(childObj.getString("dvalue"));
                                        models.add(model);
                                    }
                                    listener.onGetSuccess(models);
                                } else {
                                    listener.onGetFailed("获取行业大类数据失败");
                                }
                            } else {
                                // For any sf value other than success, the server's showMsg text
                                // is appended to the failure message.
                                listener.onGetFailed("查询失败：" + data.getString("showMsg"));
                            }
                        }
                    }
                });
    }

    @Override
    public void getMerchantTradeData(String service, String operType, final String typeId, final OnMerchantListener.OnMerchantTradePropertyListener listener) {
        JSONObject params = new JSONObject();
        params.put("service", service);
        params.put("operType", operType);
        // typeId is sent as dictType and is also read inside the callback to choose the log text
        // and the failure message, which is why it is final.
        params.put("dictType", typeId);
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(mContext, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, final int id) {
                        // Only the codes 103 and 219 get a log line; any other typeId skips
                        // logging here.
                        switch (typeId) {
                            case "103":
                                LogUtil.d("获取商户性质：" + response);
                                break;
                            case "219":
                                LogUtil.d("获取连锁类型：" + response);
                                break;
                        }
                        if (response == null) {
                            T.showNormalShort(mContext, "获取数据失败");
                            listener.onGetFailed("获取数据失败");
                            relogged(mContext);
                            return;
                        }
                        if (response.equals("{\"data\":\"DP-00902\"}")) {
                            relogged(mContext);
                            return;
                        }
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // Unlike the trade type reply, data here is the array itself with no sf
                        // wrapper, e.g. {"data":[{"dkey":"01","dvalue":"x"}]} gives one model with
                        // key 01 and name x.
                        JSONArray childArray = jsonObject.getJSONArray("data");
                        ArrayList<MerchantTypeModel> models = new ArrayList<>();
                        if (childArray.size() > 0) {
                            for (int i = 0; i < childArray.size(); i++) {
                                JSONObject childObj = (JSONObject) childArray.get(i);
                                MerchantTypeModel model = new MerchantTypeModel();
                                model.setTypeKey(childObj.getString("dkey"));
                                model.setTypeName(childObj.getString("dvalue"));
                                models.add(model);
                            }
                            listener.onGetSuccess(models);
                        } else {
                            // The failure text depends on typeId, with separate messages for 103
                            // and 219.
                            switch (typeId) {
                                case "103":
                                    listener.onGetFailed("获取商户性质数据失败");
                                    break;
                                case "219":
                                    listener.onGetFailed("获取连锁类型数据失败");
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void getMerchantAddressData(final String service, final String operType, final String type, final String parentId, final OnMerchantListener.OnMerchantAddressListener listener) {
        JSONObject params = new JSONObject();
        params.put("service", service);
        params.put("operType", operType);
        params.put("type", type);
        params.put("parentId", parentId);
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(mContext, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Logging happens only when operType is area; type then selects the
                        // province, city or county label.
                        if ("area".equals(operType)) {
                            switch (type) {
                                case "province":
                                    LogUtil.d("获取装机地区【省】：" + response);
                                    break;
                                case "city":
                                    LogUtil.d("获取装机地区【市】：" + response);
                                    break;
                                case "area":
                                    LogUtil.d("获取装机地区【县】：" + response);
                                    break;
                            }
                        }
                        if (response == null) {
                            T.showNormalShort(mContext, "获取数据失败");
                            listener.onGetFailed("获取数据失败");
                            relogged(mContext);
                            return;
                        }
                        if ("{\"data\":\"DP-00902\"}".equals(response)) {
                            relogged(mContext);
                            return;
                        }
                        // An exact {"data":"fail"} reply is a failure specific to regions. It
                        // shows a toast and notifies the listener but, unlike the null case, does
                        // not log the user out.
                        if ("{\"data\":\"fail\"}".equals(response)) {
                            T.showNormalShort(mContext, "获取地区数据失败");
                            listener.onGetFailed("获取地区数据失败");
                            return;
                        }
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // Region replies carry the array directly under data, as the dictionary
                        // lookup does.
                        JSONArray addressArray = jsonObject.getJSONArray("data");
                        ArrayList<MerchantAddressModel> models = new ArrayList<>();
                        if (addressArray.size() > 0) {
                            for (int i = 0; i < addressArray.size(); i++) {
                                JSONObject addressObj = (JSONObject) addressArray.get(i);
                                MerchantAddressModel model = new MerchantAddressModel();
                                model.setAddCode(addressObj.getString("dkey"));
                                model.setAddName(addressObj.getString("dvalue"));
                                // Every fetched region starts with selected set to false.
                                model.setSelected(false);
                                models.add(model);
                            }
                            listener.onGetSuccess(models);
                        }
                    }
                });
    }

    @Override
    public void getMerchantBankBranchData(String service, String operType, String bankProvince, String bankCity, String bankCode, final OnMerchantListener.OnMerchantTradePropertyListener listener) {
        JSONObject params = new JSONObject();
        params.put("service", service);
        params.put("operType", operType);
        params.put("bankProvince", bankProvince);
        params.put("bankCity", bankCity);
        params.put("bankCode", bankCode);
        // The full parameter set, bank codes included, is logged before the request is sent.
        L.d("请求参数：" + params.toJSONString());
        OkHttpUtils.post()
                .url(RequestAPI.getAbsoluteUrl())
                .cusParams(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        T.showNormalShort(mContext, "服务器无响应,请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("获取支行列表：" + response);
                        if (response == null) {
                            T.showNormalShort(mContext, "获取数据失败");
                            listener.onGetFailed("获取数据失败");
                            relogged(mContext);
                            return;
                        }
                        if (response.equals("{\"data\":\"DP-00902\"}")) {
                            relogged(mContext);
                            return;
                        }
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // Bank branch replies use the same nested sf/data shape as the trade type
                        // reply. Each branch becomes a MerchantTypeModel with dkey as its key and
                        // dvalue as its name.
                        JSONObject data = jsonObject.getJSONObject("data");
                        ArrayList<MerchantTypeModel> models = new ArrayList<>();
                        if (data != null) {
                            if ("success".equals(data.getString("sf"))) {
                                JSONArray childArray = data.getJSONArray("data");
                                if (childArray.size() > 0) {
                                    for (int i = 0; i < childArray.size(); i++) {
                                        JSONObject childObj = (JSONObject) childArray.get(i);
                                        MerchantTypeModel model = new MerchantTypeModel();
                                        model.setTypeKey(childObj.getString("dkey"));
                                        model.setTypeName(childObj.getString("dvalue"));
                                        models.add(model);
                                    }
                                    listener.onGetSuccess(models);
                                } else {
                                    listener.onGetFailed("获取支行列表数据失败");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Ends the session. It shows a toast, clears every entry in the app-wide
     * SecuritySharedPreference, closes the activities tracked by CoreUtils, and then starts
     * LoginActivity from the stored context. Clearing comes before the login screen opens, so that
     * screen starts without the old stored values.
     */
    private void relogged(Context ctx) {
        T.showNormalShort(ctx, "您的帐号已失效，请重启登录");
        SecuritySharedPreference.SecurityEditor edit = CoreApplication.securitySharedPreference.edit();
        edit.clear();
        edit.apply();
        CoreUtils.removeAppAllActivity();
        ctx.startActivity(new Intent(ctx, LoginActivity.class));
    }

    /**
     * Runs the same steps as relogged(Context), but shows the message passed in by the caller
     * instead of the fixed text.
     */
    private void relogged(Context ctx, String msg) {
        T.showNormalShort(ctx, msg);
        SecuritySharedPreference.SecurityEditor edit = CoreApplication.securitySharedPreference.edit();
        edit.clear();
        edit.apply();
        CoreUtils.removeAppAllActivity();
        ctx.startActivity(new Intent(ctx, LoginActivity.class));
    }
}
