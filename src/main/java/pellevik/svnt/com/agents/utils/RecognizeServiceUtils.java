/*
 * Runs text recognition on an image file through the OCR SDK singleton and hands the JSON answer
 * to a ServiceListener. Each rec method builds the parameter object its SDK call expects, with the
 * file path as the image, and passes a listener made by callback(). Methods that take an ocrPath
 * have that path added to the JSON as "ocr_path", so the result carries it back to the caller. The
 * others pass null and get the SDK JSON unchanged. Results and errors arrive only through the
 * listener, never as return values.
 */
package pellevik.svnt.com.agents.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.ResponseResult;

import java.io.File;

/**
 * 百度文字识别：每种识别返回识别结果的 JSON 文本；带 ocrPath 的识别在 JSON 中加上 "ocr_path"（图片路径）
 */
public class RecognizeServiceUtils {

    /**
     * Gets either the JSON text of a result or the message of an OCRError.
     */
    public interface ServiceListener {
        void onResult(String result);

        void onError(String errorMsg);
    }

    /**
     * Adapts the SDK's typed OnResultListener to ServiceListener; the type parameter lets one
     * factory serve every result class.
     */
    private static <T extends ResponseResult> OnResultListener<T> callback(final ServiceListener listener, final String ocrPath) {
        return new OnResultListener<T>() {
            @Override
            public void onResult(T result) {
                String json = result.getJsonRes();
                // With an ocrPath the JSON is parsed, given the extra key and written out again,
                // so its key order and formatting may differ from the SDK text.
                if (ocrPath != null) {
                    JSONObject object = JSONObject.parseObject(json);
                    object.put("ocr_path", ocrPath);
                    json = object.toJSONString();
                }
                listener.onResult(json);
            }

            @Override
            public void onError(OCRError error) {
                // Only the error message is passed on; the rest of the OCRError is dropped.
                listener.onError(error.getMessage());
            }
        };
    }

    /**
     * Parameters for the calls that need nothing but an image file.
     */
    private static OcrRequestParams params(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        return param;
    }

    /**
     * General recognition parameters with direction detection turned on.
     */
    private static GeneralParams general(String filePath) {
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        return param;
    }

    /**
     * Same settings as general(), but in the basic parameter class that the basic, enhanced and
     * web image calls take.
     */
    private static GeneralBasicParams basic(String filePath) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        return param;
    }

    public static void recGeneral(Context ctx, String filePath, ServiceListener listener) {
        // recGeneral and recAccurate share general(); only the SDK method differs.
        OCR.getInstance(ctx).recognizeGeneral(general(filePath), callback(listener, null));
    }

    public static void recAccurate(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeAccurate(general(filePath), callback(listener, null));
    }

    public static void recGeneralBasic(Context ctx, String filePath, ServiceListener listener) {
        // The four calls from here to recWebimage all use the GeneralBasicParams from basic().
        OCR.getInstance(ctx).recognizeGeneralBasic(basic(filePath), callback(listener, null));
    }

    public static void recAccurateBasic(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeAccurateBasic(basic(filePath), callback(listener, null));
    }

    public static void recGeneralEnhanced(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeGeneralEnhanced(basic(filePath), callback(listener, null));
    }

    public static void recWebimage(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeWebimage(basic(filePath), callback(listener, null));
    }

    /**
     * The bank card result carries ocrPath back inside the JSON.
     */
    public static void recBankCard(Context ctx, String ocrPath, String filePath, ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, callback(listener, ocrPath));
    }

    public static void recIDCard(Context ctx, int requestCode, String ocrPath, String filePath, ServiceListener listener) {
        IDCardParams param = new IDCardParams();
        // The side set below depends only on requestCode being 277 or 279; every other code, not
        // just 278 and 280, selects the back side.
        param.setImageFile(new File(filePath));
        // 277/279 正面，278/280 反面
        param.setIdCardSide(requestCode == 277 || requestCode == 279
                ? IDCardParams.ID_CARD_SIDE_FRONT : IDCardParams.ID_CARD_SIDE_BACK);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(ctx).recognizeIDCard(param, callback(listener, ocrPath));
    }

    /**
     * Business license and custom template results also carry ocrPath inside the JSON.
     */
    public static void recBusinessLicense(Context ctx, String ocrPath, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeBusinessLicense(params(filePath), callback(listener, ocrPath));
    }

    public static void recCustom(Context ctx, String ocrPath, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeCustom(params(filePath), callback(listener, ocrPath));
    }

    /**
     * The calls from here on take only an image file and return the SDK JSON unchanged.
     */
    public static void recVehicleLicense(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeVehicleLicense(params(filePath), callback(listener, null));
    }

    public static void recDrivingLicense(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeDrivingLicense(params(filePath), callback(listener, null));
    }

    public static void recLicensePlate(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeLicensePlate(params(filePath), callback(listener, null));
    }

    public static void recReceipt(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeReceipt(params(filePath), callback(listener, null));
    }

    public static void recPassport(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizePassport(params(filePath), callback(listener, null));
    }

    public static void recQrcode(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeQrcode(params(filePath), callback(listener, null));
    }

    public static void recLottery(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeLottery(params(filePath), callback(listener, null));
    }

    public static void recVatInvoice(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeVatInvoice(params(filePath), callback(listener, null));
    }

    public static void recNumbers(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeNumbers(params(filePath), callback(listener, null));
    }

    public static void recHandwriting(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeHandwriting(params(filePath), callback(listener, null));
    }

    public static void recBusinessCard(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeBusinessCard(params(filePath), callback(listener, null));
    }
}
