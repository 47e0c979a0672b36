/*
 * Small replacement for the chart library (not served): the chart's axes, margins and colours,
 * and one series renderer for each series of the dataset, in the same order. Labels, titles other
 * than the Y title, point sizes and pan and zoom limits are not drawn, so their setters keep
 * nothing.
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
	private String yTitle = "";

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
	public void setYLabelsColor(int scale, int color) { }
	public void setXLabelsColor(int color) { }
	public void setAxesColor(int color) { }
	public void setLabelsColor(int color) { }
	public void setLabelsTextSize(float size) { }
	public void setAxisTitleTextSize(float size) { }
	public void setLegendTextSize(float size) { }
	public void setPointSize(float size) { }
	public void setYLabelsAlign(Paint.Align align) { }
	public void setYLabelsAlign(Paint.Align align, int scale) { }
	public void setXLabels(int count) { }
	public void setYLabels(int count) { }
	public void setXTitle(String title) { }
	public void setYTitle(String title) { yTitle = title; }
	public String getYTitle() { return yTitle; }
	public void setPanLimits(double[] limits) { }
	public void setZoomLimits(double[] limits) { }
}
