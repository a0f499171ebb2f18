/*
 * Helpers that prepare photos: decode a file at reduced size, shrink JPEG output under a size
 * limit, scale, paint onto a solid background, turn into bytes, and build a file path on external
 * storage. decodeBitmap limits the pixel size, while compressImage limits the encoded byte size.
 * The two limits come from separate constants and do not affect each other. None of the methods
 * changes the Bitmap passed in; each returns a new one.
 */
package pellevik.svnt.com.agents.merchant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片解码、压缩与转换
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 200;

    /**
     * 按最长边不超过 1280 采样解码，失败返回 null
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the longest side divided by it is at most 1280. For a
        // 4000x3000 image: 4000, then 2000, then 1000, so sample is 4. For a 2600-wide image,
        // 2600/2 is 1300, which is still over 1280, so sample is also 4. If the bounds pass fails,
        // the sizes are not positive, the loop does not run, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Bounds-only mode must be turned off before the real decode; otherwise decodeFile would
        // again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 逐步降低 JPEG 质量直到不超过 200KB
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is measured in whole kilobytes by integer division, so anything up to 200 KB plus
        // 1023 bytes passes. Quality steps down 100, 90, and so on to 10, and stops at 10 even if
        // the output is still over the limit.
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            // Clears the stream so each pass measures only the latest encoding.
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Returns a newly decoded Bitmap, so its pixels carry the JPEG loss and have no
        // transparency.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * This overload only rescales to the exact width and height given, with optional filtering. It
     * does not re-encode or limit the byte size.
     */
    public static Bitmap compressImage(Bitmap image, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(image, width, height, filter);
    }

    /**
     * 在纯色背景上绘制图片（去掉透明背景）
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {
        // The result is an ARGB_8888 bitmap the same size as the source. Filling it with the color
        // first means transparent source pixels show that color.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * Scales both axes by the same factor. For example, 0.5 on a 1000x800 bitmap gives 500x400.
     * The final true turns on filtering while scaling.
     */
    public static Bitmap smallBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes at quality 100 with no size limit, so the bytes can be much larger than
        // compressImage's output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * 外部存储 dirName 目录下的 fileName 文件（目录按需创建），失败返回 null
     */
    public static File createNewFile(String fileName, String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        // Returns null only when the directory is missing and cannot be created. The file itself
        // is never created here; only its File object is built.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, fileName);
    }
}
