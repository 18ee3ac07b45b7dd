/*
 * Stand-in for the maps library's point type (see GoogleMap.java): a latitude and a longitude in
 * degrees, read by the app as fields.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
