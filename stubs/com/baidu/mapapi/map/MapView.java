// Stand-in for the Baidu Map SDK's MapView: a plain ViewGroup whose children are a map surface (a plain
// background, lines for polylines, circles, dots for markers and the user's position), a logo view and
// an empty view where the SDK's zoom controls sit (the app removes child 1 once or twice);
// a shown info window is added as a further child above its position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {

    private BaiduMap map;
    private Surface surface;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        map = new BaiduMap(this);
        surface = new Surface(getContext());
        addView(surface);
        addView(new ImageView(getContext()));
        addView(new View(getContext()));
    }

    public BaiduMap getMap() {
        return map;
    }

    public MapStatus getMapStatus() {
        return map.getMapStatus();
    }

    /** The stand-in has no built-in zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /**
     * onResume, onPause and onDestroy do nothing here, unlike the SDK, where they pause and
     * release the map's rendering engine; this map keeps drawing after onPause and can still be
     * used after onDestroy.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void refresh() {
        surface.postInvalidate();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestLayout();
        }
    }

    /** Screen position of a point, for the map's current centre and zoom (256-pixel tiles). */
    float[] project(LatLng point) {
        MapStatus status = map.getMapStatus();
        double pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
        double x = getWidth() / 2.0 + (point.longitude - status.target.longitude) * pixelsPerDegree;
        double y = getHeight() / 2.0 - (point.latitude - status.target.latitude) * pixelsPerDegree
                / Math.cos(Math.toRadians(status.target.latitude));
        return new float[] {(float) x, (float) y};
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == surface) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == surface) {
                child.layout(0, 0, r - l, b - t);
            } else if (map.infoWindow != null && child == map.infoWindow.view) {
                float[] p = project(map.infoWindow.position);
                int left = (int) p[0] - w / 2;
                int bottom = (int) p[1] + map.infoWindow.yOffset;
                child.layout(left, bottom - h, left + w, bottom);
            } else {
                child.layout(0, b - t - h, w, b - t);
            }
        }
    }

    private final class Surface extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFF2EFE9);
            for (Overlay overlay : map.overlays) {
                if (overlay.options instanceof PolylineOptions) {
                    PolylineOptions line = (PolylineOptions) overlay.options;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(line.color);
                    paint.setStrokeWidth(line.width);
                    for (int i = 1; i < line.points.size(); i++) {
                        float[] a = project(line.points.get(i - 1));
                        float[] c = project(line.points.get(i));
                        canvas.drawLine(a[0], a[1], c[0], c[1], paint);
                    }
                } else if (overlay.options instanceof CircleOptions) {
                    CircleOptions circle = (CircleOptions) overlay.options;
                    float[] c = project(circle.center);
                    float[] edge = project(new LatLng(circle.center.latitude
                            + circle.radius / 111320.0, circle.center.longitude));
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(circle.fillColor);
                    canvas.drawCircle(c[0], c[1], c[1] - edge[1], paint);
                } else if (overlay instanceof Marker) {
                    float[] c = project(((Marker) overlay).getPosition());
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(c[0], c[1], 8, paint);
                }
            }
            // The user's position is drawn as a plain dot, with no accuracy circle or direction
            // arrow, where the SDK also draws those from the MyLocationData it was given.
            if (map.myLocationEnabled && map.locationData != null) {
                float[] c = project(new LatLng(map.locationData.latitude, map.locationData.longitude));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF1E88E5);
                canvas.drawCircle(c[0], c[1], 10, paint);
            }
        }
    }
}
