/*
 * Declares an image download by key and url string. CallBack.onDownload receives the url string
 * together with a Bitmap, and onDownloadError a message.
 */
package pellevik.svnt.com.agents.presenter.impl;

import android.graphics.Bitmap;

public interface IDownloadImagePresenter {
    public interface CallBack {

        void onDownload(String urls, Bitmap bitmap);

        /**
         * 当服务器返回异常的时候
         *
         * @param error
         */
        void onDownloadError(String error);
    }

    /**
     * 下载图片
     * @param key
     * @param urls
     */
    void download(String key, String urls);
}
