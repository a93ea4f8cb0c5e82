// Stand-in for the IMA SDK's VideoAdPlayer: only its callback interface is used.
package com.google.ads.interactivemedia.v3.api.player;

/**
 * Declares none of the IMA player's methods, only the callback.
 */
public interface VideoAdPlayer {
    interface VideoAdPlayerCallback {
        void onPlay();

        void onVolumeChanged(int percentage);

        void onPause();

        void onLoaded();

        void onResume();

        void onEnded();

        void onError();

        void onBuffering();
    }
}
