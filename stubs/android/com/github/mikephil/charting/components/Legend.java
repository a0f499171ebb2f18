// Stand-in for MPAndroidChart 3.0 (not served): the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
