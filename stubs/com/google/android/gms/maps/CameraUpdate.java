// Stand-in for Google Maps SDK (com.google.android.gms.maps): its renderer needs Play services; the floor canvas (com.melvetix.svgmap) draws this model.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
