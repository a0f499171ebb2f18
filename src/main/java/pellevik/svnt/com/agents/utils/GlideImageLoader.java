package pellevik.svnt.com.agents.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Description: 图片加载框架
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * Used by the banner library. It relies on Glide's default caching.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 图片加载通用方法
     *
     * @param context 上下文
     * @param obj     图片地址--- 可能是URL，可能是drawable id
     * @param iv      ImageView对象
     * @param holder  加载过程占位图
     */
    public static void displayImage(Context context, Object obj, ImageView iv, int holder) {
        // holder is used for both placeholder and error. Disk cache is off, so each load goes back
        // to the source while the memory cache still applies.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(holder)
                .error(holder)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context).load(obj).apply(options).into(iv);
    }

    /**
     * 不设置加载占位图的图片加载方法，不使用内存和磁盘缓存
     *
     * @param context 上下文
     * @param drawId  图片地址--- 可能是URL，可能是drawable id
     * @param iv      ImageView对象
     * @param errorId ImageView 加载失败的占位符ID
     */
    public static void displayImageNotPlaceHolder(Context context, Object drawId, ImageView iv, int errorId) {
        // Skips both memory and disk cache, so new content at the same path or URL is always
        // shown.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(errorId)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                // 除了skipMemoryCache之外，在DiskCacheStrategy设置为NONE
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context).load(drawId).apply(options).into(iv);
    }
}
