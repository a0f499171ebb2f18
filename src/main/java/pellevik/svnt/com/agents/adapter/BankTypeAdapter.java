/*
 * Backs a list-style widget with TypeModel entries, showing each entry's dvalue text in a
 * bank_type_item row. Rows are recycled through a ViewHolder stored in the view's tag, so the
 * inflate and view lookup happen once per row view rather than once per bind.
 */
package pellevik.svnt.com.agents.adapter;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.TypeModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class BankTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<TypeModel> mListData;

    public BankTypeAdapter(Context context, List<TypeModel> list) {
        this.mContext = context;
        this.mListData = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (this.mListData != null) {
            count = this.mListData.size();
        }
        return count;
    }

    /**
     * Wraps the index with modulo, so with three items index 4 returns the item at index 1. A null
     * list yields null; an empty list would divide by zero, but getCount then reports 0.
     */
    @Override
    public TypeModel getItem(int i) {
        if (this.mListData == null) {
            return null;
        }
        return this.mListData.get(i % this.mListData.size());
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A fresh row inflates the layout and caches its TextView in the tag; a recycled row
        // reuses the cached holder.
        if(view==null){
            holder=new ViewHolder();
            LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=inflater.inflate(R.layout.bank_type_item,null);
            holder.mTextType=(TextView)view.findViewById(R.id.tv_bank_type);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }

        TypeModel mTabBean=getItem(i);
        // Relies on getItem returning non-null, which holds whenever the list itself is non-null.
        holder.mTextType.setText(mTabBean.getDvalue());
        return view;

    }
    public static class ViewHolder{
        TextView mTextType;
    }


}
