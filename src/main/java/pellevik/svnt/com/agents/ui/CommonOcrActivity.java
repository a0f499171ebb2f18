/*
 * Relays a caller's OCR request to the OCR SDK's camera screen and returns the recognised text. A
 * caller starts it for a result with an integer type, which is stored in the intent together with
 * a content-type string; onCreate then opens the camera with that same type as its request code.
 * When the camera returns RESULT_OK, onActivityResult picks one recognition call by the request
 * code and reads the photo from the type's save file. Success hands the text back under
 * RESULT_DATA with RESULT_OK. Failure shows a toast and finishes without a result. Token setup
 * starts in onCreate only when the network check passes; otherwise a warning dialog is shown.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.utils.DialogUtil;
import pellevik.svnt.com.agents.merchant.utils.FileUtil;
import pellevik.svnt.com.agents.merchant.utils.Util;
import pellevik.svnt.com.agents.merchant.view.widget.ConfirmDialog;
import pellevik.svnt.com.agents.utils.RecognizeServiceUtils;
import pellevik.svnt.com.agents.utils.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;

/**
 * Holds no instance fields; all state travels in intents and in the save file derived from the
 * type, so a recreated instance can still find the photo from the request code alone.
 */
public class CommonOcrActivity extends Activity {

    /**
     * Key of the recognised string in the intent built by setResultFinish; callers read it in
     * their own onActivityResult under the request code they passed as type.
     */
    public static final String RESULT_DATA = "result_data";
    /**
     * Key of the int type in the launch intent; onCreate reads it back with a default of 0.
     */
    public static final String OCR_TYPE = "ocr_type";
    /**
     * Key of the content-type string chosen in setIntentData, which scanCamera forwards to the
     * camera as its "contentType" extra.
     */
    public static final String OCR_CONTENT_TYPE = "ocr_content_type";
    public static final String TAG = "CommonOcrActivity";

    /**
     * The type serves as both the extra and the request code, so the caller's onActivityResult
     * receives its own type back and can tell different OCR requests apart.
     */
    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, CommonOcrActivity.class);
        setIntentData(intent, type);
        activity.startActivityForResult(intent, type);
    }

    /**
     * The intent is built from the host activity but started through the fragment, so the result
     * is delivered to the fragment's onActivityResult.
     */
    public static void startActivity(Fragment fragment, int type) {
        Intent intent = new Intent(fragment.getActivity(), CommonOcrActivity.class);
        setIntentData(intent, type);
        fragment.startActivityForResult(intent, type);
    }

    /**
     * Maps the type to a content-type string: the six listed types get their own value, and every
     * other type, including 0, falls back to "general". For example, 278 stores "IDCardBack",
     * while 264 stores "general".
     */
    private static void setIntentData(Intent intent, int type) {
        intent.putExtra(OCR_TYPE, type);
        String ocrContentType = "general";
        if (type == 263) {
            ocrContentType = "bankCard";
        } else if (type == 269) {
            ocrContentType = "passport";
        } else if (type == 277) {
            ocrContentType = "IDCardFront";
        } else if (type == 278) {
            ocrContentType = "IDCardBack";
        } else if (type == 279) {
            ocrContentType = "IDCardFrontSettle";
        } else if (type == 280) {
            ocrContentType = "IDCardBackSettle";
        }
        intent.putExtra(OCR_CONTENT_TYPE, ocrContentType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an OCR_TYPE extra the type is 0, and no branch in onActivityResult matches 0. A
        // RESULT_OK then leaves this activity open with no result set.
        // A recreated relay (saved state present) already has its camera open and waits for it.
        if (savedInstanceState == null && getIntent() != null) {
            scanCamera(getIntent().getIntExtra(OCR_TYPE, 0), getIntent().getStringExtra(OCR_CONTENT_TYPE));
        }
        setContentView(R.layout.activity_common_ocr);

        // Runs on every create, including recreation, unlike the camera launch above, which is
        // skipped when saved state exists.
        initAccessToken();
    }

    /**
     * With no network only the warning dialog is shown and no token is requested. Otherwise the
     * OCR singleton initialises its token with the application context, and an error is only
     * printed. onActivityResult does not wait for or check this step before calling a recognition
     * method.
     */
    private void initAccessToken() {
        if (!Util.isNetWorkAvailable()) {
            showNetWorkAvailable();
            return;
        }
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    /**
     * Builds a single confirm dialog from string resources; confirming only dismisses it, and the
     * camera launched in onCreate is left as it is.
     */
    public void showNetWorkAvailable() {
        DialogUtil.getInstance().ConfirmDialog(this, Util.getResourceString(this, R.string.dialog_warn_title),
                Util.getResourceString(this, R.string.dialog_error_net),
                Util.getResourceString(this, R.string.dialog_confirm_default), true,
                false, new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirmClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The request code is the OCR type, which is what onActivityResult dispatches on. The photo is
     * written to the type's own save file, and onActivityResult reads it back from that same path.
     */
    private void scanCamera(int type, String contentType) {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication(), type).getAbsolutePath());
        // The camera gets the same content-type string chosen in setIntentData; for example, type
        // 277 sends "IDCardFront".
        intent.putExtra("contentType", contentType);
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result leads to recognition. The activity then stays open until
        // one of the listener callbacks calls setResultFinish or setResultError.
        if (resultCode == Activity.RESULT_OK) {
            // The path is rebuilt from the request code, which equals the type given to
            // scanCamera, so it names the file the camera was told to write.
            String filePath = FileUtil.getSaveFile(getApplicationContext(), requestCode).getAbsolutePath();
            // Each branch passes the photo to one recognition call and routes the callbacks the
            // same way: success to setResultFinish, failure to setResultError. The branches are
            // not in numeric order (270 to 276 are shuffled), but each code still matches at most
            // one branch.
            if (requestCode == 257) {
                RecognizeServiceUtils.recGeneral(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 258) {
                RecognizeServiceUtils.recGeneralBasic(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 259) {
                RecognizeServiceUtils.recAccurateBasic(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 260) {
                RecognizeServiceUtils.recAccurate(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 261) {
                RecognizeServiceUtils.recGeneralEnhanced(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 262) {
                RecognizeServiceUtils.recWebimage(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 263) {
                // A null result intent leaves the empty string; a result intent without the
                // "ocr_path" extra yields null from getStringExtra. The value is passed as the
                // extra string argument of the call.
                String bankCard = "";
                if (null != data) bankCard = data.getStringExtra("ocr_path");
                RecognizeServiceUtils.recBankCard(this, bankCard, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 264) {
                RecognizeServiceUtils.recVehicleLicense(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 265) {
                RecognizeServiceUtils.recDrivingLicense(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 266) {
                RecognizeServiceUtils.recLicensePlate(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 267) {
                String businessLicense = "";
                // Same "ocr_path" read as in the 263 branch: empty without a result intent, null
                // if that intent lacks the extra.
                if (null != data) businessLicense = data.getStringExtra("ocr_path");
                RecognizeServiceUtils.recBusinessLicense(this, businessLicense, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 268) {
                RecognizeServiceUtils.recReceipt(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 269) {
                RecognizeServiceUtils.recPassport(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 271) {
                RecognizeServiceUtils.recQrcode(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 274) {
                RecognizeServiceUtils.recLottery(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 275) {
                RecognizeServiceUtils.recVatInvoice(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 270) {
                RecognizeServiceUtils.recNumbers(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 273) {
                RecognizeServiceUtils.recHandwriting(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 272) {
                RecognizeServiceUtils.recBusinessCard(this, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 276) {
                String templateId = "";
                // Same "ocr_path" read as in the 263 branch, passed here as the template id
                // argument.
                if (null != data) templateId = data.getStringExtra("ocr_path");
                RecognizeServiceUtils.recCustom(this, templateId, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });

            } else if (requestCode == 277
                    || requestCode == 278
                    || requestCode == 279
                    || requestCode == 280) {
                // Same "ocr_path" read as above; the four ID-card codes 277 to 280 share this one
                // branch.
                String contentType = "";
                if (null != data) contentType = data.getStringExtra("ocr_path");
                // The request code itself is passed along, so the single recIDCard call still
                // receives which of the four types was scanned.
                RecognizeServiceUtils.recIDCard(this, requestCode, contentType, filePath, new RecognizeServiceUtils.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        setResultFinish(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setResultError(errorMsg);
                    }
                });
            }
        } else {
            // Any result other than RESULT_OK, such as backing out of the camera, finishes without
            // setResult, so the caller receives RESULT_CANCELED and no data.
            finish();
        }
    }

    /**
     * Packs the recognised string under RESULT_DATA, marks the result OK and closes. The caller's
     * onActivityResult then receives it with the original type as request code.
     */
    private void setResultFinish(String result) {
        Intent data = new Intent();
        data.putExtra(RESULT_DATA, result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The message is shown as a toast and the activity finishes without setResult, so the caller
     * sees RESULT_CANCELED with no data, the same as a cancelled camera.
     */
    private void setResultError(String result) {
        ToastUtils.show(this, result);
        finish();
    }
}
