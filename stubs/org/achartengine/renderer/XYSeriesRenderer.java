/*
 * Small replacement for the chart library (not served): how one series is drawn.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	private int color = 0xff0000ff;
	private float lineWidth = 1;
	private boolean fillBelowLine;
	private int fillBelowLineColor;
	private PointStyle pointStyle;
	private boolean fillPoints;

	public void setColor(int color) { this.color = color; }
	public int getColor() { return color; }
	public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
	public float getLineWidth() { return lineWidth; }
	public void setFillBelowLine(boolean fill) { fillBelowLine = fill; }
	public void setFillBelowLineColor(int color) { fillBelowLineColor = color; }
	public void setPointStyle(PointStyle style) { pointStyle = style; }
	public void setFillPoints(boolean fill) { fillPoints = fill; }
}
