/*
 * Scales and shifts ViewPager pages by their offset from the centre, so the page in the middle is
 * drawn largest.
 */
package pellevik.svnt.com.agents.utils;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1; // 最小1
    private static final float MAX_SCALE = 1.2f; // 最大1.2
    @Override
    public void transformPage(@NonNull View view, float position) {
        final float normalizedPosition = 1 - Math.abs(position);
        // Scale falls linearly from 1.2 at position 0 to 1 at ±1. For example, ±0.5 gives 1.1, and
        // a page right of centre at 0.5 shifts left by 2.2 px.
        float scale = (MAX_SCALE - MIN_SCALE) * normalizedPosition + MIN_SCALE;
        if (position >= -1 && position <= 1) {
            view.setScaleX(scale);
            if (position > 0) { // 向左滑动
                view.setTranslationX(-scale * 2);
            } else if (position < 0) { // 向右滑动
                view.setTranslationX(scale * 2);
            }
            view.setScaleY(scale);
        } else {
            // Page is off-screen to the left or right.
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }
}
