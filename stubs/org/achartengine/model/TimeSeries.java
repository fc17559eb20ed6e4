// Chart library replacement: a series.
package org.achartengine.model;

public class TimeSeries extends XYSeries {
	public TimeSeries(String title) {
		super(title);
	}
}
