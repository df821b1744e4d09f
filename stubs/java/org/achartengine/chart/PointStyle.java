// Stand-in for achartengine's PointStyle (outside library, not served): how a series marks its
// points.
package org.achartengine.chart;

public enum PointStyle {
	SQUARE
}
