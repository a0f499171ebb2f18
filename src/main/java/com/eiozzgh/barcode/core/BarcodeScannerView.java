package com.eiozzgh.barcode.core;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The project's scanner view: dm7's camera scanner, handing each decoded code to its callbacks.
 */
public class BarcodeScannerView extends ZXingScannerView {

    public interface Callback {
        void scanResult(Result result);
    }

    private final List<Callback> mCallbacks = new ArrayList<>();

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    /** Opens the given camera (-1: the default one) and starts decoding. */
    public void startScanner(int cameraId) {
        setResultHandler(result -> {
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.scanResult(result);
            }
        });
        if (cameraId < 0) {
            startCamera();
        } else {
            startCamera(cameraId);
        }
    }

    public void stopScanner() {
        stopCamera();
    }
}
