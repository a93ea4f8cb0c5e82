// Stand-in for the Welmelix Widevine SDK's DetectedDeviceTimeModifiedException (public side of the DRM SDK).
package com.welmelix.widevinelibrary;

public class DetectedDeviceTimeModifiedException extends Exception {
    public DetectedDeviceTimeModifiedException(String message) {
        super(message);
    }
}
