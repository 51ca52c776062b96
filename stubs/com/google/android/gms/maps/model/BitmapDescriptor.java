// Stand-in for Google Maps SDK (com.google.android.gms.maps): its renderer needs Play services; the floor canvas (com.melvetix.svgmap) draws this model.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
