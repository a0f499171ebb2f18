package pellevik.svnt.com.agents.widget;

import pellevik.svnt.com.agents.bean.MerchantsItemModel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Draws a 1px line under each row by the row model's dividerType: 0 none, 1 a line indented from
 * the left (between fields of one group), 2 a full-width line. It reads the list it is given, so
 * the list must be the adapter's own, changed in place.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final List<MerchantsItemModel> mList;
    private final Paint mPaint = new Paint();

    public RecycleViewDivider(List<MerchantsItemModel> list) {
        mList = list;
        mPaint.setColor(0xFFE5E5E5);
    }

    private int typeOf(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position >= 0 && position < mList.size() ? mList.get(position).getDividerType() : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, typeOf(view, parent) == 0 ? 0 : 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int indent = (int) (15 * parent.getResources().getDisplayMetrics().density);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int type = typeOf(child, parent);
            if (type != 0) {
                int left = parent.getPaddingLeft() + (type == 1 ? indent : 0);
                c.drawRect(left, child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + 1, mPaint);
            }
        }
    }
}
