// Stand-in for the Baidu OCR SDK (not served): a general text recognition request with word positions.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
}
