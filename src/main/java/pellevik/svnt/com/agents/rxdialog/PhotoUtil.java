/*
 * Supports taking photos and picking album images, then turning the result into a Bitmap or
 * compressed Base64 text. getCapture prepares the target file and its URI, and takePicture or
 * openPic start the camera or gallery for a result. After onActivityResult the caller turns the
 * PhotoBean or the returned Intent into a file path with getCaptureFilePath or getAlbumFilePath.
 * That path then goes to getCompressImage for a Bitmap or to disposeImage for Base64 text.
 */
package pellevik.svnt.com.agents.rxdialog;

import pellevik.svnt.com.agents.bean.PhotoBean;
import pellevik.svnt.com.agents.merchant.utils.BitmapUtils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;

/**
 * 拍照、相册选图与图片转 Base64
 */
public class PhotoUtil {
    /**
     * Must equal the authority of a FileProvider declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.vector.update_app_agents.fileProvider";

    /**
     * 拍照输出文件 agent/images/name.jpg 及其 Uri；旧文件先删除
     */
    public static PhotoBean getCapture(Context context, String name) {
        File file = BitmapUtils.createNewFile(name + ".jpg", "agent/images");
        // Removing a leftover file lets getCaptureFilePath use a non-zero length to tell that this
        // shot was written.
        if (file.exists()) {
            file.delete();
        }
        PhotoBean bean = new PhotoBean();
        bean.setFile(file);
        bean.setUri(Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, AUTHORITY, file) : Uri.fromFile(file));
        return bean;
    }

    private static Intent captureIntent(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grants let the camera app write into the content URI made by getCapture.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Without EXTRA_OUTPUT the camera returns only a small bitmap in the result Intent and
        // writes no file.
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        return intent;
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static void takePicture(Activity activity, Uri uri, int requestCode) {
        activity.startActivityForResult(captureIntent(uri), requestCode);
    }

    public static void takePicture(Fragment fragment, Uri uri, int requestCode) {
        fragment.startActivityForResult(captureIntent(uri), requestCode);
    }

    public static void openPic(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public static void openPic(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    /**
     * 拍照得到的文件路径，文件不存在或为空时返回 null
     */
    public static String getCaptureFilePath(PhotoBean bean) {
        File file = bean == null ? null : bean.getFile();
        // A zero-length or missing file counts as no photo, since getCapture removed any earlier
        // file of that name.
        return file != null && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    /**
     * 相册返回的图片的文件路径，取不到时返回 null
     */
    public static String getAlbumFilePath(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Media document ids look like "image:42"; the part after the colon is the row _ID
            // queried in the images table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                return queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=" + docId.split(":")[1]);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download ids are appended as numbers to the public downloads URI; an id that is
                // not a number ends in null.
                try {
                    return queryPath(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)), null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            // Document URIs from any other provider are not resolved.
            return null;
        }
        // Plain content URIs from the gallery are queried directly for their DATA column.
        return queryPath(context, uri, null);
    }

    private static String queryPath(Context context, Uri uri, String selection) {
        String path = null;
        // The resolver may return null, in which case path stays null.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                // A missing DATA column (-1) or an empty cursor leaves path null; the finally
                // block closes the cursor on every path.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 按路径解码并压缩图片，路径为空时返回 null
     */
    public static Bitmap getCompressImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = BitmapUtils.decodeBitmap(path);
        // A failed decode returns null rather than passing null on to compression.
        return bitmap == null ? null : BitmapUtils.compressImage(bitmap);
    }

    /**
     * 图片压缩后转 Base64（NO_WRAP），失败返回 ""
     */
    public static String disposeImage(String imagePath) {
        // Any failure, including a null or unreadable path, is caught and reported as "".
        try {
            byte[] bytes = BitmapUtils.getBitmapByte(BitmapUtils.compressImage(BitmapUtils.decodeBitmap(imagePath)));
            // NO_WRAP leaves out line breaks, so the Base64 text is one unbroken line.
            return new String(Base64.encode(bytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
