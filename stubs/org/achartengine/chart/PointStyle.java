/*
 * Small replacement for the chart library (not served): the point styles that the app names.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
