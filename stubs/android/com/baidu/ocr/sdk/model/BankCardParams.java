// Stand-in for the Baidu OCR SDK (not served): a bank card recognition request.
package com.baidu.ocr.sdk.model;

public class BankCardParams extends OcrRequestParams {
}
