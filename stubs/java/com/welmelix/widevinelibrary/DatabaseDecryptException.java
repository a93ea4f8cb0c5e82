// Stand-in for the Welmelix Widevine SDK's DatabaseDecryptException (public side of the DRM SDK).
package com.welmelix.widevinelibrary;

public class DatabaseDecryptException extends Exception {
    public DatabaseDecryptException(String message) {
        super(message);
    }
}
