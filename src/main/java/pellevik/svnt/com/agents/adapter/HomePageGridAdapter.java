/*
 * Builds home-page grid cells from ItemModel entries, each showing a drawable resource and a text
 * label. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.ItemModel;
import pellevik.svnt.com.agents.merchant.utils.LogUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class HomePageGridAdapter extends BaseAdapter {
    private Context context;
    private List<ItemModel> data;
    /**
     * Holds only the label of the most recently bound cell, because every getView call overwrites
     * it.
     */
    private String text;

    public HomePageGridAdapter(Context context, List<ItemModel> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The count comes straight from the list, which must be non-null.
     */
    @Override
    public int getCount() {
        return this.data.size();
    }

    /**
     * Returns null for every position, so a cell's model can be reached only through the list
     * passed to the constructor.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A fresh row is inflated without a parent, and its holder caches the layout, image and
        // text views; a recycled row reuses that holder.
        if(view==null){
            holder=new ViewHolder();
            LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=inflater.inflate(R.layout.homepage_gridview_item,null);
            holder.mLayout=(RelativeLayout)view.findViewById(R.id.layout);
            holder.mImage=(ImageView)view.findViewById(R.id.image);
            holder.mText=(TextView)view.findViewById(R.id.text);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }

        ItemModel mTabBean=data.get(i);
        int mImage=mTabBean.getmImage();
        text=mTabBean.getmText();
        // Logs the drawable resource id of each bound cell.
        LogUtil.d("Image: "+mImage);
        holder.mText.setText(text);
        holder.mImage.setImageResource(mImage);
        return view;

    }
    private static class ViewHolder{
        private RelativeLayout mLayout;
        private ImageView mImage;
        private TextView mText;
    }
}
