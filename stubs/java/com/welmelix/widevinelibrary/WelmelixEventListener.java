// Stand-in for the Welmelix Widevine SDK's event listener (public side of the DRM SDK).
package com.welmelix.widevinelibrary;

import java.util.Map;

public interface WelmelixEventListener {
    void onDrmKeysLoaded(Map<String, String> map);

    void onDrmKeysRestored();

    void onDrmKeysRemoved();

    void onDrmSessionManagerError(Exception e);
}
