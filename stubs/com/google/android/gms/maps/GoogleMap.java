// Stand-in for Google Maps SDK (com.google.android.gms.maps): its renderer needs Play services; the floor canvas (com.melvetix.svgmap) draws this model.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** The view that draws this map. */
    public interface Host {
        void invalidate();

        void moveCamera(CameraUpdate update);

        void setContentDescription(CharSequence description);
    }

    private final Host host;
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private OnPolygonClickListener onPolygonClick;
    private OnMarkerClickListener onMarkerClick;

    /**
     * The Maps SDK creates its GoogleMap itself and hands it over through a map-ready callback;
     * here the caller builds it around the view that draws it.
     */
    public GoogleMap(Host host) {
        this.host = host;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        changed();
        return polygon;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        onPolygonClick = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    public void setContentDescription(CharSequence description) {
        host.setContentDescription(description);
    }

    public void animateCamera(CameraUpdate update) {
        host.moveCamera(update);
    }

    public void clear() {
        polygons.clear();
        markers.clear();
        changed();
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** A tap at [point]: the top marker within [tolerance], else the top clickable polygon holding it. */
    public boolean click(LatLng point, double tolerance) {
        // click, changed, getPolygons and getMarkers do not exist on the SDK's GoogleMap; the SDK
        // detects taps itself, while here the host view must convert touches and call click.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            LatLng p = m.getPosition();
            if (Math.abs(p.latitude - point.latitude) <= tolerance && Math.abs(p.longitude - point.longitude) <= tolerance) {
                return onMarkerClick != null && onMarkerClick.onMarkerClick(m);
            }
        }
        for (int i = polygons.size() - 1; i >= 0; i--) {
            Polygon polygon = polygons.get(i);
            if (polygon.isClickable() && polygon.contains(point)) {
                if (onPolygonClick != null) onPolygonClick.onPolygonClick(polygon);
                return true;
            }
        }
        return false;
    }

    public void remove(Object item) {
        polygons.remove(item);
        markers.remove(item);
        changed();
    }

    public void changed() {
        host.invalidate();
    }
}
