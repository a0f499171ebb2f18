// Stand-in for the Baidu OCR SDK (not served; the real one is a cloud service). Recognition reads the words file beside the picture,
// "<picture path>.txt": UTF-8 text holding the service's JSON reply as the app's parsers read it, e.g.
// ID card {"words_result":{"姓名":{"words":"张三"},"公民身份号码":{"words":"110101199001011234"},...}},
// bank card {"result":{"bank_card_number":"6222 0000 0000 0000","bank_card_type":1,"bank_name":"工商银行"}},
// licence {"words_result":{"单位名称":{"words":"..."},"社会信用代码":{"words":"..."},...}}.
// No such file (or no JSON object in it) gives OCRError 282810 to the listener. Answers arrive on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.ResponseResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OCR {
    private static OCR sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) sInstance = new OCR();
        return sInstance;
    }

    /**
     * This stub always succeeds with a fixed token, unlike the Baidu SDK, which fetches a token
     * over the network and can report an OCRError through onError.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        AccessToken token = new AccessToken("local-ocr-token");
        mMainHandler.post(() -> listener.onResult(token));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) { answer(params, listener, new IDCardResult()); }
    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) { answer(params, listener, new BankCardResult()); }
    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) { answer(params, listener, new GeneralResult()); }
    public void recognizeAccurate(GeneralParams params, OnResultListener<GeneralResult> listener) { answer(params, listener, new GeneralResult()); }
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) { answer(params, listener, new GeneralResult()); }
    public void recognizeAccurateBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) { answer(params, listener, new GeneralResult()); }
    public void recognizeGeneralEnhanced(GeneralBasicParams params, OnResultListener<GeneralResult> listener) { answer(params, listener, new GeneralResult()); }
    public void recognizeWebimage(GeneralBasicParams params, OnResultListener<GeneralResult> listener) { answer(params, listener, new GeneralResult()); }
    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeCustom(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeReceipt(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizePassport(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeQrcode(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeLottery(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeVatInvoice(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeNumbers(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeHandwriting(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }
    public void recognizeBusinessCard(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) { answer(params, listener, new OcrResponseResult()); }

    private <T extends ResponseResult> void answer(OcrRequestParams params, OnResultListener<T> listener, T result) {
        // Only the picture path is read; other settings, such as the ID card side or direction
        // detection, are ignored, whereas the Baidu SDK sends them to its service with the
        // uploaded picture.
        File words = new File(params.getImageFile().getPath() + ".txt");
        try {
            String json = new String(Files.readAllBytes(words.toPath()), StandardCharsets.UTF_8);
            if (JSON.parseObject(json) == null) throw new JSONException("no JSON object");
            result.setJsonRes(json);
            mMainHandler.post(() -> listener.onResult(result));
        } catch (IOException | JSONException e) {
            // A missing file and text that is not JSON both give this same code, unlike the Baidu
            // SDK, which reports distinct codes for network, token and recognition errors.
            OCRError error = new OCRError(282810, "Image recognize error: no words in " + words.getPath());
            mMainHandler.post(() -> listener.onError(error));
        }
    }
}
