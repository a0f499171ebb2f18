/*
 * Shows the cities whose name contains the query or whose space-free pinyin starts with it.
 * bindDatas and bindQueryText each store their input and rerun filter(), which rebuilds the
 * matches and the list rows. Tapping a row returns that city's name to the host activity as its
 * result and closes it.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.CityEntity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 城市搜索：按名称或拼音过滤城市列表，选中后把城市名返回给调用页
 */
public class SearchFragment extends Fragment {
    /**
     * mResults holds the matches in the same order as the adapter rows, so a row position indexes
     * it directly.
     */
    private List<CityEntity> mDatas = new ArrayList<>();
    private List<CityEntity> mResults = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mEmpty;
    private String mQueryText = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ListView listView = view.findViewById(R.id.lv_search);
        mEmpty = view.findViewById(R.id.tv_search_empty);
        mAdapter = new ArrayAdapter<>(getContext(), R.layout.item_select, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            Intent intent = new Intent();
            // The name goes back under the "MerchantDeviceAddressProvince" key with RESULT_OK.
            intent.putExtra("MerchantDeviceAddressProvince", mResults.get(position).getName());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
        return view;
    }

    public void bindDatas(List<CityEntity> datas) {
        mDatas = datas;
        filter();
    }

    public void bindQueryText(String queryText) {
        // The query is trimmed and lower-cased once here, so "  BEI " matches the same cities as
        // "bei".
        mQueryText = queryText.trim().toLowerCase(Locale.ROOT);
        filter();
    }

    private void filter() {
        // Until onCreateView has built the adapter, filtering does nothing.
        if (mAdapter == null) return;
        mResults.clear();
        List<String> names = new ArrayList<>();
        // An empty query shows no cities at all, not the whole list.
        if (mQueryText.length() > 0) {
            for (CityEntity city : mDatas) {
                String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase(Locale.ROOT);
                // Names match on any substring of the query, and pinyin matches as a prefix after
                // spaces are removed. For example, "bei jing" becomes "beijing", which matches the
                // query "beij".
                if (city.getName().contains(mQueryText) || pinyin.replace(" ", "").startsWith(mQueryText)) {
                    mResults.add(city);
                    names.add(city.getName());
                }
            }
        }
        mAdapter.clear();
        mAdapter.addAll(names);
        // The empty view shows only when a non-empty query found nothing.
        mEmpty.setVisibility(names.isEmpty() && mQueryText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
