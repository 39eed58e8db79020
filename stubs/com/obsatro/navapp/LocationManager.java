// Stand-in for the TomTom NavApp SDK's LocationManager, not the vendor's code.
package com.obsatro.navapp;

/**
 * Shows locations on the NavApp map.
 */
public interface LocationManager {

    void displayLocation(Routeable location, String title, DisplayLocationListener listener);

    enum DisplayLocationResult {
        DISPLAY_OK
    }

    interface DisplayLocationListener {

        void onDisplayLocationResult(DisplayLocationResult result);
    }
}
