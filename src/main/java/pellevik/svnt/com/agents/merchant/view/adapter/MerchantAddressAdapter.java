/*
 * Shows a list of MerchantAddressModel entries, one row each, with the entry's name as the row
 * text. A selected entry shows a visible marker image and red text. getCount and getItem both read
 * the list passed to the constructor. getView builds each row view, or reuses a recycled one,
 * through a ViewHolder kept as the view's tag.
 */
package pellevik.svnt.com.agents.merchant.view.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantAddressModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MerchantAddressAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor stores this list without copying it, so rows show whatever the list holds
     * when each row is drawn.
     */
    private ArrayList<MerchantAddressModel> mListData;

    public MerchantAddressAdapter(Context mContext, ArrayList<MerchantAddressModel> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public MerchantAddressModel getItem(int position) {
        if (mListData == null) {
            return null;
        }
        // The modulo maps any position onto the list. For example, position 4 with 3 entries
        // returns entry 1, while positions below the size come back unchanged.
        int p = position % mListData.size();
        return mListData.get(p);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_merchant_address, null);
            holder.mTextAddress = (TextView) convertView.findViewById(R.id.text_content);
            holder.mImageSelected = (ImageView) convertView.findViewById(R.id.image_selected);
            // Keeping the holder on the view lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MerchantAddressModel bean = getItem(position);
        holder.mTextAddress.setText(bean.getAddName());
        // Both branches set the marker visibility and the text color, because a recycled row keeps
        // whatever state its previous entry left on it.
        if (bean.isSelected()) {
            holder.mImageSelected.setVisibility(View.VISIBLE);
            holder.mTextAddress.setTextColor(mContext.getResources().getColor(R.color.merchant_red));
        } else {
            holder.mImageSelected.setVisibility(View.GONE);
            holder.mTextAddress.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView mTextAddress;
        ImageView mImageSelected;
    }

}
