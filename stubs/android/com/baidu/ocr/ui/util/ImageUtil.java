// Stand-in for the project's copy of the Baidu OCR UI module's ImageUtil (not served): files for pictures under external storage, and saving a bitmap as JPEG.
package com.baidu.ocr.ui.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /** dirName/fileName under external storage, folders made and the file created if missing. */
    public static File createOCRFile(String fileName, String dirName) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, fileName);
        if (!file.exists() && !file.createNewFile()) throw new IOException("cannot create " + file);
        return file;
    }

    public static void saveBitmapFile(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
