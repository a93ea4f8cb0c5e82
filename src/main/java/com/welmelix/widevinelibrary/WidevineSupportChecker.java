/*
 * Tests on a worker thread whether a Widevine MediaDrm can be created and the scheme is reported
 * as supported, then returns one of the STATUS_ codes. The worker writes the shared status field.
 * The caller waits up to 3 seconds, and if the worker is still running it overwrites status with
 * STATUS_TIMEOUT and interrupts the worker.
 */
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.util.Log;

import com.google.android.exoplayer2.C;

class WidevineSupportChecker {

    private static final String TAG = "welmelix_safetynet";

    private int status;

    // List of status
    final static int STATUS_OK = 0;
    final static int STATUS_UNSUPPORTED = 1;
    final static int STATUS_TIMEOUT = 2;
    final static int STATUS_PENDING = 15;

    // Constructor
    WidevineSupportChecker(Context context) {

    }

    // Check if Widevine is supported in the device
    int checkWidevineSupport() {

        status = STATUS_PENDING;
        Thread t = new Thread() {
            @Override
            public void run() {
                MediaDrm md;
                try {
                    status = STATUS_PENDING;
                    // new MediaDrm throws UnsupportedSchemeException for an unsupported scheme;
                    // any other exception ends the worker with status left at STATUS_PENDING (15),
                    // which is then returned.
                    md = new MediaDrm(C.WIDEVINE_UUID);
                    Log.d(TAG, md.getClass().getName() + " has been created!");
                    if (MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
                        status = STATUS_OK;
                    } else {
                        status = STATUS_UNSUPPORTED;
                    }
                    md.release();
                } catch (UnsupportedSchemeException e) {
                    status = STATUS_UNSUPPORTED;
                    e.printStackTrace();
                }

            }
        };
        t.start();
        try {
            t.join(3000);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
        if (t.isAlive()) {
            status = STATUS_TIMEOUT;
            t.interrupt();
        }

        Log.d(TAG, "authCode: "+status);
        return status;
    }
}
