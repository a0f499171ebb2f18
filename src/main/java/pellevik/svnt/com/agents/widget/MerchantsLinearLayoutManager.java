/*
 * A LinearLayoutManager that adds nothing of its own; its only constructor passes the context,
 * orientation and reverse-layout flag straight to the superclass.
 */
package pellevik.svnt.com.agents.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager used by the merchant entry lists.
 */
public class MerchantsLinearLayoutManager extends LinearLayoutManager {

    public MerchantsLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
