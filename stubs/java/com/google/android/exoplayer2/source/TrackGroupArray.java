// Stand-in for ExoPlayer 2.10's TrackGroupArray (only named by a listener method).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
