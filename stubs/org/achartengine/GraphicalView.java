/*
 * Small replacement for the chart library (not served): draws, over the renderer's background
 * colour, each series as a line through its points in its renderer's colour and width, scaled to
 * the renderer's axis range inside its margins.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] m = renderer.getMargins();
		if (renderer.isApplyBackgroundColor()) {
			canvas.drawColor(renderer.getMarginsColor());
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(m[1], m[0], getWidth() - m[3], getHeight() - m[2], paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			TimeSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = renderer.getSeriesRendererAt(s);
			paint.setColor(r.getColor());
			paint.setStrokeWidth(r.getLineWidth());
			for (int i = 1; i < series.getItemCount(); i++) {
				canvas.drawLine(toX(series.getX(i - 1)), toY(series.getY(i - 1)),
						toX(series.getX(i)), toY(series.getY(i)), paint);
			}
		}
	}

	/** Maps a value on the X axis to a pixel column between the left and right margins. */
	float toX(double x) {
		int[] m = renderer.getMargins();
		double span = renderer.getXAxisMax() - renderer.getXAxisMin();
		return (float) (m[1] + (x - renderer.getXAxisMin()) / span * (getWidth() - m[1] - m[3]));
	}

	/** Maps a value on the Y axis to a pixel row, the maximum at the top margin. */
	float toY(double y) {
		int[] m = renderer.getMargins();
		double span = renderer.getYAxisMax() - renderer.getYAxisMin();
		return (float) (getHeight() - m[2] - (y - renderer.getYAxisMin()) / span * (getHeight() - m[0] - m[2]));
	}
}
