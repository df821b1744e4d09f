// Stand-in for the Baidu map SDK's MapView (outside SDK, not served; the map renderer is not
// rebuilt): a plain view that holds one BaiduMap and draws its lines and markers on a plain
// background, fitted to the view, without map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the overlays of its one BaiduMap, scaled to fit the view, and passes touches to the map's
 * touch listener.
 */
public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE8EEF2);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Does nothing here, unlike Baidu's MapView, which shows or hides its zoom buttons.
	 */
	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map.touchListener != null) {
			map.touchListener.onTouch(event);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The set centre and zoom are never read: the view fits every overlay point, whereas
		// Baidu's map draws at the map status.
		List<LatLng> all = new ArrayList<LatLng>();
		for (Overlay o : map.getOverlays()) {
			all.addAll(o.points());
		}
		if (all.isEmpty()) {
			return;
		}
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		for (LatLng p : all) {
			minLat = Math.min(minLat, p.latitude);
			maxLat = Math.max(maxLat, p.latitude);
			minLng = Math.min(minLng, p.longitude);
			maxLng = Math.max(maxLng, p.longitude);
		}
		float pad = 24, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
		double scale = Math.min(w / Math.max(maxLng - minLng, 1e-6), h / Math.max(maxLat - minLat, 1e-6));
		for (Overlay o : map.getOverlays()) {
			List<LatLng> points = o.points();
			float[] xy = new float[points.size() * 2];
			for (int i = 0; i < points.size(); i++) {
				xy[2 * i] = (float) (pad + (points.get(i).longitude - minLng) * scale);
				xy[2 * i + 1] = (float) (pad + h - (points.get(i).latitude - minLat) * scale);
			}
			if (o instanceof Polygon) {
				Path path = new Path();
				for (int i = 0; i < xy.length; i += 2) {
					if (i == 0) {
						path.moveTo(xy[0], xy[1]);
					} else {
						path.lineTo(xy[i], xy[i + 1]);
					}
				}
				path.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(((Polygon) o).getFillColor());
				canvas.drawPath(path, paint);
				Stroke stroke = ((Polygon) o).getStroke();
				if (stroke != null) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(stroke.color);
					paint.setStrokeWidth(stroke.strokeWidth);
					canvas.drawPath(path, paint);
				}
				paint.setStyle(Paint.Style.FILL);
			} else if (o instanceof Polyline) {
				paint.setColor(((Polyline) o).getColor());
				paint.setStrokeWidth(((Polyline) o).getWidth());
				for (int i = 2; i < xy.length; i += 2) {
					canvas.drawLine(xy[i - 2], xy[i - 1], xy[i], xy[i + 1], paint);
				}
			} else if (((Marker) o).getIcon() != null) {
				Drawable d = getResources().getDrawable(((Marker) o).getIcon().resId);
				d.setBounds((int) xy[0] - 12, (int) xy[1] - 24, (int) xy[0] + 12, (int) xy[1]);
				d.draw(canvas);
			} else {
				paint.setColor(Color.RED);
				canvas.drawCircle(xy[0], xy[1], 8, paint);
			}
		}
	}
}
