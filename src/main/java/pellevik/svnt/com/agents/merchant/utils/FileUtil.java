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
}
