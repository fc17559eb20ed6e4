// Chart library replacement: a title and points in x order.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	// A point goes after those with a smaller or equal x.
	public void add(double x, double y) {
		int i = points.size();
		while (i > 0 && points.get(i - 1)[0] > x)
			i--;
		points.add(i, new double[] {x, y});
	}

	public String getTitle() { return title; }
	public int getItemCount() { return points.size(); }
	public double getX(int index) { return points.get(index)[0]; }
	public double getY(int index) { return points.get(index)[1]; }
}
