// Stand-in for Google Maps SDK (com.google.android.gms.maps): its renderer needs Play services; the floor canvas (com.melvetix.svgmap) draws this model.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
