// Chart library replacement: the point style used.
package org.achartengine.chart;

public enum PointStyle {
	DIAMOND
}
