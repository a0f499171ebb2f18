/*
 * Runs an endlessly looping image banner with automatic paging, a row of indicator dots and a
 * title. setData pads the item list with a copy of the last item in front and a copy of the first
 * item behind, builds one ImageView per padded entry and hands them to a ViewPager through
 * BannerAdapter. The page listener maps each selected page back to a real index for the dots and
 * title, and when paging stops on a copy it jumps without animation to the matching real page. A
 * Handler-driven runnable advances one page every bannerTime milliseconds unless the user started
 * dragging recently.
 */
package pellevik.svnt.com.agents.widget;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.rxdialog.ActivityWebView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {

    private Context context;
    private ViewPager viewPager;
    private BannerAdapter adapter;
    private RelativeLayout indicatorGroup;
    private ImageView[] tips;
    private TextView left, right, tvTitle;

    private Handler handler;
    private List imageUrls;
    private List<View> views;
    private List<String> titles;

    /**
     * count is the number of real items; the pager holds count + 2 pages, with the real items at
     * positions 1 to count.
     */
    private int count;
    private int bannerTime = 2500;
    private final int START = 10;
    private final int STOP = 20;
    private int currentItem = 0;
    /**
     * Wall-clock milliseconds when the latest drag began; 0 means no recent drag, so the next tick
     * advances.
     */
    private long releaseTime = 0;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        titles = new ArrayList<>();
        titles.add( "标题1");
        titles.add( "标题2");
        imageUrls = new ArrayList<>();
        views = new ArrayList<>();

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner, this);
        left = view.findViewById(R.id.tv_left);
        right = view.findViewById(R.id.tv_right);
        viewPager = view.findViewById(R.id.banner_view_pager);
        tvTitle = view.findViewById(R.id.banner_title);
        indicatorGroup = view.findViewById(R.id.banner_indicator);

        // START moves to the next pager page and schedules the next tick; STOP only clears the
        // drag time and reschedules, so the following tick advances. Each branch removes the
        // pending runnable first, so ticks don't pile up.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case START:
                        viewPager.setCurrentItem(currentItem + 1);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, bannerTime);
                        break;
                    case STOP:
                        releaseTime = 0;
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, bannerTime);
                        break;
                }
            }
        };
    }

    /**
     * The list must be non-empty, since list.get(count - 1) fails on an empty list. Example: [A,
     * B, C] gives count 3 and padded pages [C, A, B, C, A]. Clearing the old entries first lets
     * setData be called again with new data.
     */
    public void setData(List<?> list) {
        imageUrls.clear();
        views.clear();
        indicatorGroup.removeAllViews();
        count = list.size();
        imageUrls.add(list.get(count - 1));
        imageUrls.addAll(list);
        imageUrls.add(list.get(0));
        initIndicator();
        getShowView();
        setUI();
    }

    public void setTitles(List<String> list) {
        titles.clear();
        titles.addAll(list);
    }

    private void initIndicator() {
        tips = new ImageView[count];
        // Each dot is 10 by 10 pixels with 5 pixels of margin on each side, and dot i sits at left
        // margin 5 + i * 20, so the first three dots start at 5, 25 and 45.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.height = 10;
        params.width = 10;
        params.leftMargin = 5;
        params.rightMargin = 5;

        for (int i = 0; i < count; i++) {
            ImageView mImageView = new ImageView(context);
            if (i == 0) {
                mImageView.setBackgroundResource(R.drawable.circle_dialog_drawable);
            } else {
                mImageView.setBackgroundResource(R.drawable.send_recode_bg);
            }
            RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(params);
            dotParams.leftMargin = params.leftMargin + i * (params.width + params.leftMargin + params.rightMargin);
            tips[i] = mImageView;
            indicatorGroup.addView(mImageView, dotParams);
        }
    }

    private void getShowView() {
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //判断数据类型是图片地址还是Resource
            if (!(imageUrls.get(i) instanceof String)) {
                imageView.setImageResource((Integer) imageUrls.get(i));
            }
            // Click targets alternate by padded index: even indexes open the web view with the
            // first type label and odd indexes with the second. With [C, A, B, C, A], indexes 0, 2
            // and 4 get the first.
            if ((i + 1) % 2 == 1) {
                imageView.setOnClickListener(v -> {
                    startWebView("信用卡");
                });
            } else if ((i + 1) % 2 == 0) {
                imageView.setOnClickListener(v -> {
                    startWebView("青春贷");
                });
            }
            views.add(imageView);
        }
    }

    private void setUI() {
        adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        // Removing the listener first keeps repeated setData calls from registering it twice.
        viewPager.removeOnPageChangeListener(onPageChangeLis);
        viewPager.addOnPageChangeListener(onPageChangeLis);
        // Page 1 is the first real item; page 0 is the padding copy of the last.
        viewPager.setCurrentItem(1);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, bannerTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // adapter stays null until setData, so a banner attached without data schedules nothing;
        // detaching clears every queued message, so this restarts paging.
        if (adapter != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, bannerTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private ViewPager.OnPageChangeListener onPageChangeLis = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // max equals count + 1, the trailing copy. Selecting either copy maps currentItem to the
        // real page it mirrors, and refreshPosition is the zero-based real index. With count 3,
        // position 4 gives currentItem 1 and index 0, and position 0 gives currentItem 3 and index
        // 2.
        @Override
        public void onPageSelected(int position) {
            int max = views.size() - 1;
            currentItem = position;
            if (position == 0) {
                currentItem = max - 1;
            } else if (position == max) {
                currentItem = 1;
            }
            int refreshPosition = currentItem - 1;

            setIndicatorAndTitle(refreshPosition);
        }

        // At rest on a copy, the pager jumps without animation to the page it mirrors (0 to count,
        // count + 1 to 1), which keeps the loop seamless. A drag records its start time for the
        // runnable and makes the same jump at once, so the user can keep swiping past the edge.
        @Override
        public void onPageScrollStateChanged(int state) {
            currentItem = viewPager.getCurrentItem();
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    releaseTime = System.currentTimeMillis();
                    if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    } else if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    }
                    break;
            }
        }
    };

    private void setIndicatorAndTitle(int refreshPosition) {
        // Only two default titles are set, so a page past the titles given shows none.
        tvTitle.setText(refreshPosition < titles.size() ? titles.get(refreshPosition) : "");
        // On the first real item the left box turns gray and the right one blue; every other item
        // reverses them.
        if (refreshPosition == 0) {
            left.setBackgroundResource(R.drawable.bg_gray);
            right.setBackgroundResource(R.drawable.bg_blue);
        } else {
            left.setBackgroundResource(R.drawable.bg_blue);
            right.setBackgroundResource(R.drawable.bg_gray);
        }
        // Only the dot at refreshPosition gets the selected drawable; tips holds count dots, one
        // per real index from 0 to count - 1.
        for (int i = 0; i < tips.length; i++) {
            if (i == refreshPosition) {
                tips[i].setBackgroundResource(R.drawable.circle_dialog_drawable);
            } else {
                tips[i].setBackgroundResource(R.drawable.send_recode_bg);
            }
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Advances only when more than bannerTime - 500 ms (2000 ms by default) have passed
            // since the last drag began; a drag 1500 ms ago sends STOP and waits one more period.
            // While releaseTime is 0 the difference is always large, so START is sent.
            if (System.currentTimeMillis() - releaseTime > bannerTime - 500) {
                handler.sendEmptyMessage(START);
            } else {
                handler.sendEmptyMessage(STOP);
            }
        }
    };

    /**
     * Serves the prebuilt views by position. getCount includes the two padding copies, and each
     * page object is the view itself, which isViewFromObject matches by identity.
     */
    class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Opens ActivityWebView from the constructor's context, with the given label as the "TYPE"
     * extra.
     */
    private void startWebView(String type) {
        Intent intent = new Intent(getContext(), ActivityWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
