// Chart library replacement: how the chart is drawn.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
	public final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	/**
	 * Fields start at zero, false or null, not at AChartEngine's defaults such as five labels per
	 * axis and a 1.5 zoom rate.
	 */
	public int gridColor, axesColor, xLabels, yLabels;
	public boolean showGrid, zoomButtonsVisible, panX;
	public Paint.Align yLabelsAlign;
	public float zoomRate, pointSize, axisTitleTextSize, legendTextSize, chartTitleTextSize;
	public String xTitle, yTitle, chartTitle;

	// One y scale and no drawing scale, whatever is given.
	public XYMultipleSeriesRenderer(int scaleNumber) {}
	public void setScale(float scale) {}

	public void setGridColor(int color) { gridColor = color; }
	public void setShowGrid(boolean show) { showGrid = show; }
	public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
	public void setZoomButtonsVisible(boolean visible) { zoomButtonsVisible = visible; }
	public void setZoomRate(float rate) { zoomRate = rate; }
	public void setXLabels(int labels) { xLabels = labels; }
	public void setYLabels(int labels) { yLabels = labels; }
	public void setPointSize(float size) { pointSize = size; }
	public void setYTitle(String title) { yTitle = title; }
	public void setXTitle(String title) { xTitle = title; }
	public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
	// The y range fits the data: only x pans.
	public void setPanEnabled(boolean x, boolean y) { panX = x; }
	public void setAxesColor(int color) { axesColor = color; }
	public void setLegendTextSize(float size) { legendTextSize = size; }
	public void setChartTitle(String title) { chartTitle = title; }
	public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
	public void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }
}
