// Stand-in for the codbking date picker (not served): receives the picked date on confirm.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
