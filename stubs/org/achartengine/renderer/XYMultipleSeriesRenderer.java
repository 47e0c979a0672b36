/*
 * Small replacement for the chart library (not served): the chart's axes, margins and colours,
 * and one series renderer for each series of the dataset, in the same order.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private int[] margins = { 20, 30, 10, 20 };
	private boolean applyBackgroundColor;
	private int backgroundColor;
	private int marginsColor;
	private double xMin, xMax, yMin, yMax;
	private int yLabelsColor, xLabelsColor, axesColor, labelsColor, xLabels, yLabels;
	private float labelsTextSize, axisTitleTextSize, legendTextSize, pointSize;
	private Paint.Align yLabelsAlign;
	private String xTitle = "", yTitle = "";
	private double[] panLimits, zoomLimits;

	public void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }
	public XYSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
	/** Top, left, bottom and right, in pixels. */
	public void setMargins(int[] margins) { this.margins = margins; }
	public int[] getMargins() { return margins; }
	public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
	public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
	public void setBackgroundColor(int color) { backgroundColor = color; }
	public int getBackgroundColor() { return backgroundColor; }
	public void setMarginsColor(int color) { marginsColor = color; }
	public int getMarginsColor() { return marginsColor; }
	public void setXAxisMin(double min) { xMin = min; }
	public double getXAxisMin() { return xMin; }
	public void setXAxisMax(double max) { xMax = max; }
	public double getXAxisMax() { return xMax; }
	public void setYAxisMin(double min) { yMin = min; }
	public double getYAxisMin() { return yMin; }
	public void setYAxisMax(double max) { yMax = max; }
	public double getYAxisMax() { return yMax; }
	public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }
	public void setXLabelsColor(int color) { xLabelsColor = color; }
	public void setAxesColor(int color) { axesColor = color; }
	public void setLabelsColor(int color) { labelsColor = color; }
	public void setLabelsTextSize(float size) { labelsTextSize = size; }
	public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
	public void setLegendTextSize(float size) { legendTextSize = size; }
	public void setPointSize(float size) { pointSize = size; }
	public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
	public void setYLabelsAlign(Paint.Align align, int scale) { yLabelsAlign = align; }
	public void setXLabels(int count) { xLabels = count; }
	public void setYLabels(int count) { yLabels = count; }
	public void setXTitle(String title) { xTitle = title; }
	public void setYTitle(String title) { yTitle = title; }
	public String getYTitle() { return yTitle; }
	public void setPanLimits(double[] limits) { panLimits = limits; }
	public void setZoomLimits(double[] limits) { zoomLimits = limits; }
}
