/*
 * Shows a grid of extra feature entries and opens the one tapped. Labels and icons are built as
 * two parallel lists that the adapter reads by index, and one entry is inserted only when
 * Constants.isFIRSTAGENTS is set. The click handler maps the grid position back to an entry. It
 * starts ActivityWebView with a TYPE string, or CustomFeeActivity for the optional entry, so its
 * switch has to follow the same order as the lists.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.adapter.GridViewAdapter;
import pellevik.svnt.com.agents.rxdialog.ActivityWebView;
import pellevik.svnt.com.agents.utils.Constants;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gartevik.corelib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreActivity extends BaseActivity {

    private GridView gridView;
    private GridViewAdapter adapter;
    /**
     * Labels, index-aligned with listUrl; every add to one list must be paired with an add to the
     * other, or labels and icons shift against each other.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Icon resource ids (mipmap or drawable), one per label at the same index.
     */
    private List<Integer> listUrl = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_home_more;
    }

    @Override
    public void initWidget() {
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_id)).setText("更多");

        gridView = findViewById(R.id.grid_id);

        list.add("终端管理");
        listUrl.add(R.mipmap.zdgl);
        list.add("分润管理");
        listUrl.add(R.mipmap.frgl);
        list.add("调账管理");
        listUrl.add(R.mipmap.tzgl);
        list.add("结算查询");
        listUrl.add(R.mipmap.jscx);
        list.add("风险协查");
        listUrl.add(R.mipmap.icon_warn_search);
        list.add("账务管理");
        listUrl.add(R.mipmap.icon_money);
        // The optional entry lands at index 6 and pushes 商户费率自订 and 活动中心 from positions 6 and 7 to
        // 7 and 8.
        if (Constants.isFIRSTAGENTS) {
            list.add("服务费自订");
            listUrl.add(R.mipmap.icon_custom_fee);
        }
        list.add("商户费率自订");
        listUrl.add(R.mipmap.icon_merchant_fee);
        list.add("活动中心");
        listUrl.add(R.drawable.icon_active_home);
        adapter = new GridViewAdapter(this, list, listUrl, R.layout.home_gridview_item);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HomeMoreActivity.this, ActivityWebView.class);
                Bundle bundle = new Bundle();
                // Positions 0 to 5 are fixed. With the flag set, 6 opens CustomFeeActivity, 7 is
                // 商户费率自订 and 8 is 活动中心. Without it, 6 is 商户费率自订, 7 is 活动中心, and the grid has no
                // position 8.
                switch (i) {
                    case 0:
                        bundle.putString("TYPE", "终端管理");
                        break;
                    case 1:
                        bundle.putString("TYPE", "分润管理");
                        break;
                    case 2:
                        bundle.putString("TYPE", "调账管理");
                        break;
                    case 3:
                        bundle.putString("TYPE", "结算查询");
                        break;
                    case 4:
                        bundle.putString("TYPE", "风险协查");
                        break;
                    case 5:
                        bundle.putString("TYPE", "账务管理");
                        break;
                    case 6:
                        if (Constants.isFIRSTAGENTS) {
                            // Replaces the web view intent; the bundle stays empty, so this screen
                            // receives no TYPE extra.
                            intent = new Intent(HomeMoreActivity.this, CustomFeeActivity.class);
                        } else {
                            bundle.putString("TYPE", "商户费率自订");
                        }
                        break;
                    case 7:
                        if (Constants.isFIRSTAGENTS) {
                            bundle.putString("TYPE", "商户费率自订");
                        } else {
                            bundle.putString("TYPE", "活动中心");
                        }
                        break;
                    case 8:
                        bundle.putString("TYPE", "活动中心");
                        break;
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
