/*
 * Small replacement for the chart library (not served): how one series is drawn. Fills and point
 * styles are not drawn, so their setters keep nothing.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	private int color = 0xff0000ff;
	private float lineWidth = 1;

	public void setColor(int color) { this.color = color; }
	public int getColor() { return color; }
	public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
	public float getLineWidth() { return lineWidth; }
	public void setFillBelowLine(boolean fill) { }
	public void setFillBelowLineColor(int color) { }
	public void setPointStyle(PointStyle style) { }
	public void setFillPoints(boolean fill) { }
}
