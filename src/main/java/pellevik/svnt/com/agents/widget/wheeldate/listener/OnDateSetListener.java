package pellevik.svnt.com.agents.widget.wheeldate.listener;

import pellevik.svnt.com.agents.widget.wheeldate.DateScrollerDialog;

/**
 * Told the picked date, in milliseconds, when the dialog's confirm button is pressed.
 */
public interface OnDateSetListener {
    void onDateSet(DateScrollerDialog timePickerView, long milliseconds);
}
