/*
 * Stand-in for the Google Maps support-library fragment (play-services-maps; see GoogleMap.java).
 * Layouts hold it as a <fragment>; its view is a plain coloured area, and a tap on it is a tap on
 * the map at the camera's centre. getMapAsync hands its one GoogleMap to the callback on the main
 * thread, after the caller returns, as a map that has just loaded would.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(200, 230, 201));
        view.setOnClickListener(v -> {
            LatLng centre = map.getCameraTarget();
            map.click(centre != null ? centre : new LatLng(0, 0));
        });
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The map this fragment hands out, for a run or test to play gestures on. */
    public GoogleMap getStandInMap() {
        return map;
    }
}
