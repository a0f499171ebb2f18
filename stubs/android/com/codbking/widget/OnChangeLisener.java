// Stand-in for the codbking date picker (not served): told each time the picked date changes.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
