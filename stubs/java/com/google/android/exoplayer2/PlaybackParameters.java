// Stand-in for ExoPlayer 2.10's PlaybackParameters (only named by a listener method).
package com.google.android.exoplayer2;

/**
 * Empty here; the library's class carries speed and pitch.
 */
public final class PlaybackParameters {
}
