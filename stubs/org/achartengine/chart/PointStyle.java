// Replacement for the chart library (not on Maven Central): the point style used.
package org.achartengine.chart;

public enum PointStyle {
	DIAMOND
}
