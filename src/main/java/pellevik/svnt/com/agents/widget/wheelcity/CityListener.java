/*
 * Callback contract for handing one picked city name on as a plain string.
 */
package pellevik.svnt.com.agents.widget.wheelcity;

public interface CityListener {
    void getCity(String city);
}
