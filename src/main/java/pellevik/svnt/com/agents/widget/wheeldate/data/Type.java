package pellevik.svnt.com.agents.widget.wheeldate.data;

/**
 * Which fields a DateScrollerDialog offers.
 */
public enum Type {
    YEAR_MONTH_DAY
}
