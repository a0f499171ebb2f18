/*
 * Shows protocol photo slots. A slot with a URL displays the loaded image, and a slot without one
 * shows the add-photo frame instead. The first slot bound with a URL also enables the supplied
 * button, and the isEnable flag keeps that step from running again.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.PhotoItem;
import pellevik.svnt.com.agents.utils.GlideImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartevik.corelib.utils.TextUtils;

import java.util.List;

public class PhotoAdapter extends BaseMultiItemQuickAdapter<PhotoItem, BaseViewHolder> {
    private Context mContext;
    private FrameLayout mLayout;
    /**
     * mLayout and mImageView hold only the views of the row bound last, because every convert call
     * reassigns them.
     */
    private ImageView mImageView;
    private Button mButton;
    /**
     * Becomes true once and is never reset here, so the button stays enabled even if later rows
     * have no URL.
     */
    private boolean isEnable = false;

    public PhotoAdapter(Context context, Button button, List<PhotoItem> data) {
        super(data);
        mContext = context;
        mButton = button;
        addItemType(0, R.layout.protocol_photo_item);
    }



    @Override
    protected void convert(BaseViewHolder helper, PhotoItem photoItem) {
        // Only type 0 is registered in the constructor, so this check matches every row built from
        // that layout.
        if (helper.getItemViewType() == 0) {

            mLayout = helper.getView(R.id.fl_protocol_photo);
            mImageView = helper.getView(R.id.iv_protocol_photo);

            if (!TextUtils.isEmpty(photoItem.getUrl())) {
                GlideImageLoader.displayImageNotPlaceHolder(mContext, photoItem.getUrl(), mImageView, R.drawable.icon_add_img);

                mImageView.setVisibility(View.VISIBLE);
                mLayout.setVisibility(View.GONE);

                if (!isEnable) {
                    isEnable = true;
                    mButton.setEnabled(true);
                    mButton.setBackgroundResource(R.drawable.normal_button);
                }
            } else {
                // An empty URL shows the add frame and hides the image view.
                mLayout.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
            }
        }
    }
}
