// Stand-in for ExoPlayer 2.10's DrmSessionManager: the player asks it for a session (a licence) before it
// renders protected content.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
    /** Opens a session for the content; throws when no licence is granted. */
    T acquireSession() throws Exception;
}
