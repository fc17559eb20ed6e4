// Chart library replacement: a line chart of the dataset as the renderer says; zoom buttons and
// a drag change the x range, the y range fits the data.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Draws axes, labels, line and points itself in onDraw, unlike AChartEngine, whose GraphicalView
 * hands drawing to a chart object such as LineChart.
 */
public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	//the x range shown is the data's, divided by zoom and moved by pan
	private double zoom = 1, pan, minX, maxX, minY, maxY;
	private float left, top, right, bottom, zoomSize, lastX = Float.NaN;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	private float x(double value) {
		return (float) (left + (right - left) * (value - minX) / (maxX - minX));
	}

	private float y(double value) {
		return (float) (bottom - (bottom - top) * (value - minY) / (maxY - minY));
	}

	private void text(Canvas canvas, Object text, float x, float y, float size, Paint.Align align) {
		paint.setTextSize(size);
		paint.setTextAlign(align);
		canvas.drawText(String.valueOf(text), x, y, paint);
	}

	//a grid line if shown, then the label colour
	private void grid(Canvas canvas, float startX, float startY, float stopX, float stopY) {
		paint.setColor(renderer.gridColor);
		if (renderer.showGrid)
			canvas.drawLine(startX, startY, stopX, stopY, paint);
		paint.setColor(Color.LTGRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		XYMultipleSeriesRenderer r = renderer;
		float size = r.axisTitleTextSize;
		zoomSize = r.legendTextSize * 2;
		left = size * 4;
		top = r.chartTitleTextSize * 2;
		right = getWidth() - size;
		bottom = getHeight() - size * 3 - zoomSize;
		minX = minY = Double.MAX_VALUE;
		maxX = maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		if (minX > maxX)
			minX = maxX = minY = maxY = 0;
		if (minX == maxX) { minX--; maxX++; }
		if (minY == maxY) { minY--; maxY++; }
		double middle = (minX + maxX) / 2 + pan, span = (maxX - minX) / zoom / 2;
		minX = middle - span;
		maxX = middle + span;
		canvas.drawColor(Color.BLACK);
		paint.setColor(Color.WHITE);
		text(canvas, r.chartTitle, getWidth() / 2f, top * 3 / 4, r.chartTitleTextSize, Paint.Align.CENTER);
		text(canvas, r.xTitle, (left + right) / 2, bottom + size * 2, size, Paint.Align.CENTER);
		canvas.save();
		canvas.rotate(-90, size, (top + bottom) / 2);
		text(canvas, r.yTitle, size, (top + bottom) / 2, size, Paint.Align.CENTER);
		canvas.restore();
		for (int i = 0; i <= r.xLabels; i++) {
			double value = minX + (maxX - minX) * i / r.xLabels;
			grid(canvas, x(value), top, x(value), bottom);
			text(canvas, Math.round(value * 100) / 100.0, x(value), bottom + size * 2 / 3, size / 2, Paint.Align.CENTER);
		}
		for (int i = 0; i <= r.yLabels; i++) {
			double value = minY + (maxY - minY) * i / r.yLabels;
			grid(canvas, left, y(value), right, y(value));
			text(canvas, Math.round(value * 100) / 100.0, left - 2, y(value), size / 2, r.yLabelsAlign);
		}
		paint.setColor(r.axesColor);
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			float half = r.pointSize / 2;
			paint.setColor(r.renderers.get(s).color);
			text(canvas, series.getTitle(), left + 300 * s, getHeight() - r.legendTextSize / 2, r.legendTextSize, Paint.Align.LEFT);
			Path line = new Path(), points = new Path();
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = x(series.getX(i)), y = y(series.getY(i));
				if (i == 0)
					line.moveTo(x, y);
				line.lineTo(x, y);
				points.moveTo(x, y - half);
				points.lineTo(x + half, y);
				points.lineTo(x, y + half);
				points.lineTo(x - half, y);
				points.close();
			}
			canvas.save();
			canvas.clipRect(left, top, right, bottom);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(line, paint);
			paint.setStyle(r.renderers.get(s).fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawPath(points, paint);
			paint.setStyle(Paint.Style.FILL);
			canvas.restore();
		}
		// Two drawn rectangles, + and -, unlike AChartEngine, which shows bitmap zoom buttons
		// including a third that fits the zoom back to the data.
		if (r.zoomButtonsVisible)
			for (int i = 0; i < 2; i++) {
				float buttonLeft = right - zoomSize * (2 - i);
				paint.setColor(Color.DKGRAY);
				canvas.drawRect(buttonLeft, getHeight() - zoomSize, buttonLeft + zoomSize - 4, getHeight(), paint);
				paint.setColor(Color.WHITE);
				text(canvas, i == 0 ? "+" : "-", buttonLeft + zoomSize / 2, getHeight() - zoomSize / 4, zoomSize * 3 / 4, Paint.Align.CENTER);
			}
	}

	//MainActivity consumes ACTION_DOWN, so a drag starts at its first move
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && renderer.panX) {
			if (!Float.isNaN(lastX))
				pan -= (event.getX() - lastX) * (maxX - minX) / (right - left);
			lastX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			lastX = Float.NaN;
			//the zoom buttons, + then -, at the bottom right
			if (renderer.zoomButtonsVisible && event.getY() > getHeight() - zoomSize && event.getX() > right - zoomSize * 2)
				zoom = event.getX() < right - zoomSize ? zoom * renderer.zoomRate : zoom / renderer.zoomRate;
		}
		invalidate();
		return true;
	}
}
