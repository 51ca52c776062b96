// Stand-in for Google Maps SDK (com.google.android.gms.maps): its renderer needs Play services; the floor canvas (com.melvetix.svgmap) draws this model.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * A null icon is simply stored in this stub, while Google Maps draws its default marker when
     * it is given a null icon.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.changed();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        visible = false;
        map.remove(this);
    }
}
