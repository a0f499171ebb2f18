// Stand-in for the Baidu OCR SDK (not served): the reply of a card/licence/receipt recognition.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult extends ResponseResult {
}
