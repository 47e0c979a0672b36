/*
 * Small replacement for the chart library (not served): a named series of x, y points.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class TimeSeries {
	private final List<double[]> points = new ArrayList<double[]>();

	/** The title names the series in a legend, which this replacement does not draw. */
	public TimeSeries(String title) {
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
