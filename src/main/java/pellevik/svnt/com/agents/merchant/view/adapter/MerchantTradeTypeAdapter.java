/*
 * Shows a list of MerchantTypeModel entries, one text row each carrying the entry's type name. The
 * rows are built the same way as in the address adapter: counts and items come from the shared
 * list given at construction, and getView reuses row views through a ViewHolder stored as the
 * view's tag.
 */
package pellevik.svnt.com.agents.merchant.view.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.model.bean.MerchantTypeModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MerchantTradeTypeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor keeps this list by reference, so any change to it shows up the next time
     * rows are drawn.
     */
    private List<MerchantTypeModel> mListData;

    public MerchantTradeTypeAdapter(Context mContext, List<MerchantTypeModel> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public MerchantTypeModel getItem(int position) {
        if (mListData == null) {
            return null;
        }
        // Wraps any position onto the list. For example, position 7 with 5 entries returns entry
        // 2.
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
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_merchant_data, null);
            holder.mTextType = (TextView) convertView.findViewById(R.id.text_merchant_type);
            // The tag lets a recycled row find its TextView again without another lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MerchantTypeModel bean =getItem(position);
        // The text is set on every call, fresh or recycled, so a reused row never keeps its
        // previous type name.
        holder.mTextType.setText(bean.getTypeName());
        return convertView;
    }

    public static class ViewHolder {
        TextView mTextType;
    }
}
