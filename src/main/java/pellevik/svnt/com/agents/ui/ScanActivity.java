/*
 * Scans a barcode or QR code and returns its text to the caller. initWidget prepares a short beep
 * and starts the scanner; onPause stops it and sets mScanPaused so onResume restarts it only after
 * such a pause. When a result arrives the scanner stops, the beep plays if allowed, and the text
 * is returned under SCAN_SN with RESULT_OK before the activity finishes.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.eiozzgh.barcode.core.BarcodeScannerView;
import com.google.zxing.Result;
import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.L;

import java.io.IOException;

/**
 * 二维码扫描页面
 */

public class ScanActivity extends BaseActivity implements BarcodeScannerView.Callback, View.OnClickListener {
    /**
     * Volume for both channels of the beep, on MediaPlayer's 0 to 1 scale.
     */
    private static final float BEEP_VOLUME = 0.10f;
    //二维码控件
    private BarcodeScannerView mScannerView;
    /**
     * Set false when the ringer mode isn't normal, so silent or vibrate mode suppresses the beep.
     */
    private boolean mPlayBeep;
    //提示音播放器
    private MediaPlayer mPlayer;
    //扫描是否在onPause中停止
    private boolean mScanPaused;
    /**
     * Extra key under which callers read the scanned text.
     */
    public static final String SCAN_SN ="scan_sn";
    @Override
    protected int getContentView() {
        return R.layout.activity_scan;
    }

    //事件监听
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initWidget() {
        //二维码扫描id
        mScannerView = findViewById(R.id.scanner);
        startScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //恢复扫描
        if (mScanPaused) {
            mScanPaused = false;
            mScannerView.startScanner(-1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止扫描
        mScannerView.stopScanner();
        mScanPaused = true;
    }

    @Override
    protected void onDestroy() {
        //释放播放器
        if (null != mPlayer) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    //扫描结果
    @Override
    public void scanResult(Result result) {
        // Stopping first keeps further frames from delivering another result before finish.
        mScannerView.stopScanner();
        playBeepSound();
        handleScanResult(result.getText());
    }

    //扫码提示音
    private void initBeepSound() {
        mPlayBeep = true;
        //音频管理对象
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //非正常响铃模式时不播放
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }
        //播放器为空时
        if (null == mPlayer) {
            //指定音量由媒体音乐控制
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            //创建播放器
            mPlayer = new MediaPlayer();
            //设定音频流的类型。
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //当流媒体播放完毕后，触发
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Rewinding after each play lets the next start play the beep from its
                    // beginning.
                    player.seekTo(0);
                }
            });
            //音频
            AssetFileDescriptor file =
                    getResources().openRawResourceFd(R.raw.beep);
            try {
                //配置源文件
                mPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                //关闭
                file.close();
                //播放音量配置
                mPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                //准备播放
                mPlayer.prepare();
            } catch (IOException e) {
                // Failed setup leaves mPlayer null, which playBeepSound treats as no beep.
                mPlayer = null;
            }
        }
    }

    //播放音频
    private void playBeepSound() {
        if (mPlayBeep && null != mPlayer) {
            mPlayer.start();
        }
    }

    private void startScan() {
        //扫码时的提示音
        initBeepSound();
        //回调
        mScannerView.addCallback(this);
        //开始扫描
        mScannerView.startScanner(-1);
    }

    //返回扫码结果
    private void handleScanResult(String result) {
        L.d("scanResult = " + result);
        Intent intent = new Intent();
        intent.putExtra(SCAN_SN, result);
        setResult(RESULT_OK, intent);
        finish();
    }


}
