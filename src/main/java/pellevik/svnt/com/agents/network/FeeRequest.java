/*
 * Wraps six fee-related backend operations, each posting a JSON body to the single endpoint from
 * RequestAPI.getAbsoluteUrl() with service "apiICustomFeeService" and its own operType. Every
 * method shows the loading dialog before sending and dismisses it in both the error and the
 * response handler. Only a response reaches the FeeCallback given at construction; onError never
 * calls it. Responses are either mapped whole by Gson into a bean, or read with fastjson down to
 * the inner "data" object, whose "sf" field decides success. The methods share no request state,
 * so they can be called in any order.
 */
package pellevik.svnt.com.agents.network;

import pellevik.svnt.com.agents.bean.fee.CustomFee;
import pellevik.svnt.com.agents.bean.fee.FeeRecordList;
import pellevik.svnt.com.agents.bean.fee.ProductList;
import pellevik.svnt.com.agents.bean.fee.SaleList;
import pellevik.svnt.com.agents.network.callback.FeeCallback;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gartevik.corelib.utils.L;
import com.gartevik.corelib.utils.T;
import com.gartevik.corelib.utils.TextUtils;

import okhttp.svnt.com.okhttputils.OkHttpUtils;
import okhttp.svnt.com.okhttputils.RequestAPI;
import okhttp.svnt.com.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 手续费优惠请求
 */
public class FeeRequest {

    private static FeeRequest instance;
    /**
     * Single listener for every method's results, set once in the constructor; each response
     * handler calls exactly one of its methods.
     */
    private FeeCallback callback;

    public FeeRequest(FeeCallback callback) {
        this.callback = callback;
    }

    /**
     * 初始化产品类型
     */
    public void initProductType(Context context) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiICustomFeeService");
        jsonObject.put("operType", "initProductType");
        // Shown before the request starts; every exit of both handlers dismisses it, so any new
        // branch added to a handler must dismiss it too.
        DialogUtil.showLoadingDialog(context);
        OkHttpUtils.post().url(RequestAPI.getAbsoluteUrl()).cusParams(jsonObject).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                DialogUtil.dismiss();
                T.showNormalShort(context, response.message());
            }

            @Override
            public void onResponse(String responseStr, int id) {
                L.d(responseStr);
                DialogUtil.dismiss();
                // The whole response string is mapped to ProductList, unlike the methods below
                // that first unwrap the "data" object.
                callback.onInitProductType(new Gson().fromJson(responseStr, ProductList.class));
            }
        });
    }

    /**
     * 获取产品销售名称及代码
     */
    public void getProductSales(Context context, String productType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiICustomFeeService");
        jsonObject.put("operType", "initData");
        jsonObject.put("productType", productType);
        DialogUtil.showLoadingDialog(context);
        OkHttpUtils.post().url(RequestAPI.getAbsoluteUrl()).cusParams(jsonObject).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                DialogUtil.dismiss();
                T.showNormalShort(context, response.message());
            }

            @Override
            public void onResponse(String responseStr, int id) {
                L.d(responseStr);
                DialogUtil.dismiss();
                // As in initProductType, the full response body is mapped directly, here to
                // SaleList.
                callback.onGetProductSales(new Gson().fromJson(responseStr, SaleList.class));
            }
        });
    }

    /**
     * 获取产品手续费优惠率
     */
    public void getProductCustomFee(Context context, String activityNo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiICustomFeeService");
        jsonObject.put("operType", "initCustomFee");
        jsonObject.put("activityNo", activityNo);
        DialogUtil.showLoadingDialog(context);
        OkHttpUtils.post().url(RequestAPI.getAbsoluteUrl()).cusParams(jsonObject).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                DialogUtil.dismiss();
                T.showNormalShort(context, response.message());
            }

            @Override
            public void onResponse(String responseStr, int id) {
                L.d(responseStr);
                DialogUtil.dismiss();
                // Assumes a wrapper object whose "data" object holds the "sf" status and, on
                // success, a nested "data" array.
                JSONObject jsonObject = JSONObject.parseObject(responseStr).getJSONObject("data");
                if (jsonObject.getString("sf").equals("success")) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Only the first array element is used; an empty array, or a first element
                    // without "depositAmount", still reports success with a blank CustomFee, so
                    // null is passed only when "sf" is not "success".
                    if (data.size() > 0 && data.getJSONObject(0).containsKey("depositAmount")) {
                        callback.onGetProductCustomFee(true, new Gson().fromJson(data.getJSONObject(0).toJSONString(), CustomFee.class));
                    } else {
                        callback.onGetProductCustomFee(true, new CustomFee());
                    }
                } else {
                    callback.onGetProductCustomFee(false, null);
                }
            }
        });
    }

    /**
     * 保存商户手续费优惠率
     *
     * @param context      上下文对象
     * @param customFee    商户手续费优惠率
     * @param firstDeAmount 初始化保证金金额
     * @param initFee      初始化服务费金额
     * @param yhzc         优惠政策
     * @param productType  产品类型
     */
    public void saveCustomFee(Context context, String customFee, String firstDeAmount, String initFee, String yhzc, String productType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiICustomFeeService");
        jsonObject.put("operType", "setCustomFee");
        jsonObject.put("customFee", customFee);
        // The wire key is "firstdeAmount", with a lower-case d, not the parameter's spelling;
        // saveDeviceFee sends the same key.
        jsonObject.put("firstdeAmount", firstDeAmount);
        jsonObject.put("initFee", initFee);
        jsonObject.put("yhzc", yhzc);
        jsonObject.put("productType", productType);
        DialogUtil.showLoadingDialog(context);
        OkHttpUtils.post().url(RequestAPI.getAbsoluteUrl()).cusParams(jsonObject).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                DialogUtil.dismiss();
                T.showNormalShort(context, response.message());
            }

            @Override
            public void onResponse(String responseStr, int id) {
                L.d(responseStr);
                DialogUtil.dismiss();
                JSONObject jsonObject = JSONObject.parseObject(responseStr).getJSONObject("data");
                // Both branches pass the server's "showMsg"; only the success flag differs.
                if (jsonObject.getString("sf").equals("success")) {
                    callback.onSaveCustomFee(true, jsonObject.getString("showMsg"));
                } else {
                    callback.onSaveCustomFee(false, jsonObject.getString("showMsg"));
                }
            }
        });
    }

    /**
     * 分页查询手续费记录
     */
    public void getFeeRecords(Context context, int page, int rowNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiICustomFeeService");
        jsonObject.put("operType", "queryCustomServiceHisList");
        // Page numbers are sent as strings, e.g. page 2 and rowNum 20 become "2" and "20".
        jsonObject.put("page", page + "");
        jsonObject.put("rowNum", rowNum + "");
        DialogUtil.showLoadingDialog(context);
        OkHttpUtils.post().url(RequestAPI.getAbsoluteUrl()).cusParams(jsonObject).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                DialogUtil.dismiss();
                T.showNormalShort(context, response.message());
            }

            @Override
            public void onResponse(String responseStr, int id) {
                L.d(responseStr);
                DialogUtil.dismiss();
                // The "data" object is serialized back to a string so Gson maps FeeRecordList from
                // the inner object rather than from the wrapper.
                JSONObject jsonObject = JSON.parseObject(responseStr);
                FeeRecordList feeRecordList = new Gson().fromJson(jsonObject.getJSONObject("data").toJSONString(), FeeRecordList.class);
                callback.onGetFeeRecords(feeRecordList);
            }
        });
    }

    /**
     * 终端服务费接口
     *
     * @param context    上下文
     * @param termFee    单台服务费
     * @param factSn     厂商机编号
     * @param startSn    开始sn
     * @param endSn      结束sn
     */
    public void saveDeviceFee(Context context, String termFee, String firstDeAmount, String factSn, String startSn, String endSn) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("service", "apiICustomFeeService");
        jsonObject.put("operType", "termServiceFee");
        jsonObject.put("termFee", termFee);
        jsonObject.put("factSn", factSn);
        jsonObject.put("firstdeAmount",firstDeAmount);
        // The SN range is sent only when both ends are non-empty; if either is missing, neither
        // startSn nor endSn is added.
        if (!TextUtils.isEmpty(startSn) && !TextUtils.isEmpty(endSn)) {
            jsonObject.put("startSn", startSn);
            jsonObject.put("endSn", endSn);
        }
        L.d("请求参数:" + jsonObject.toJSONString());
        DialogUtil.showLoadingDialog(context);
        OkHttpUtils.post().url(RequestAPI.getAbsoluteUrl()).cusParams(jsonObject).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                DialogUtil.dismiss();
                T.showNormalShort(context, response.message());
            }

            @Override
            public void onResponse(String responseStr, int id) {
                L.d(responseStr);
                DialogUtil.dismiss();
                JSONObject jsonObject = JSONObject.parseObject(responseStr).getJSONObject("data");
                if (jsonObject.getString("sf").equals("success")) {
                    // On success no SNs failed, so an empty string is passed for the third
                    // argument.
                    callback.onSaveDeviceFee(true, jsonObject.getString("showMsg"), "");
                } else {    //失败时，在data字段下是失败的SN号
                    String failSN = "";
                    JSONArray failSnArray = jsonObject.getJSONArray("data");
                    if (failSnArray != null) {
                        // Joins the failed SNs with commas, e.g. ["A1","B2"] builds "A1,B2,", then
                        // the trailing comma is cut to give "A1,B2"; a null or empty array leaves
                        // "".
                        for (int i = 0; i < failSnArray.size(); i++) {
                            failSN += (failSnArray.getString(i) + ",");
                        }
                        if (failSN.length() > 0) {
                            failSN = failSN.substring(0, failSN.length() - 1);
                        }
                    }
                    callback.onSaveDeviceFee(false, jsonObject.getString("showMsg"), failSN);
                }
            }
        });
    }
}
