// Chart library replacement: how a series is drawn.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	public int color;
	public boolean fillPoints;

	// Values are not written on the chart, so their spacing is not used.
	public void setChartValuesSpacing(float spacing) {}
	// DIAMOND, the one style, is always drawn.
	public void setPointStyle(PointStyle style) {}
	public void setFillPoints(boolean fill) { fillPoints = fill; }
	public void setColor(int color) { this.color = color; }
}
