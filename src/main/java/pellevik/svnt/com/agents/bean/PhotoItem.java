/*
 * One cell in a photo grid. It pairs the image shown on screen (url) with the payload sent on
 * upload (data). getItemType always returns 0, so all cells share one layout.
 */
package pellevik.svnt.com.agents.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 照片格子：url 显示用，data 上传用
 */
public class PhotoItem implements MultiItemEntity {
    private String url;
    private String data;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
