/*
 * Wraps the Baidu OCR SDK for business licences and bank cards, turning each SDK callback into one
 * String for a ServiceListener. Each method points a request at an image file and calls the shared
 * OCR instance. Success and failure both arrive through the same onResult, so the listener cannot
 * tell them apart from the callback alone.
 */
package pellevik.svnt.com.agents.merchant.view.service;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * 商户进件的文字识别：结果或错误信息都通过 onResult 返回
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * 营业执照，返回识别结果 JSON
     */
    public static void recBusinessLicense(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Passes the raw JSON text unparsed, so the caller does any parsing.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Error text goes to the same callback, so a caller that parses the result as JSON
                // must also expect a plain message.
                listener.onResult(error.getMessage());
            }
        });
    }

    /**
     * 银行卡，返回 "卡号：…\n类型：…\n发卡行：…"
     */
    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // Formats three fields as labelled Chinese lines. A field the SDK leaves null
                // appears as the text null.
                listener.onResult(String.format("卡号：%s\n类型：%s\n发卡行：%s",
                        result.getBankCardNumber(), result.getBankCardType(), result.getBankName()));
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }
}
