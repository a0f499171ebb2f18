/*
 * Builds File paths for captured photos inside the app's private files directory. Only the path
 * object is made; the file itself is never created here.
 */
package pellevik.svnt.com.agents.merchant.utils;

import android.content.Context;

import java.io.File;

/**
 * 拍照识别使用的固定图片文件
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 每种识别（请求码）各用一个图片文件，后拍的不覆盖先拍的
     */
    public static File getSaveFile(Context context, int type) {
        // For example, type 3 gives pic3.jpg.
        return new File(context.getFilesDir(), "pic" + type + ".jpg");
    }
}
