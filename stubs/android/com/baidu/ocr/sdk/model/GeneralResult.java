// Stand-in for the Baidu OCR SDK (not served): the reply of a general text recognition.
package com.baidu.ocr.sdk.model;

public class GeneralResult extends ResponseResult {
}
