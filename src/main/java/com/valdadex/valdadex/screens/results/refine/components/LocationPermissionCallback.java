/*
 * Callback that reports, through allow, whether location permission was granted.
 */
package com.valdadex.valdadex.screens.results.refine.components;

public interface LocationPermissionCallback {
    void onLocationPermissionResponse(boolean allow);
}
