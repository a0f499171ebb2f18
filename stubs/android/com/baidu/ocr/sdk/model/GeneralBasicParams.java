// Stand-in for the Baidu OCR SDK (not served): a general text recognition request.
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends OcrRequestParams {
    private boolean detectDirection;

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }
}
