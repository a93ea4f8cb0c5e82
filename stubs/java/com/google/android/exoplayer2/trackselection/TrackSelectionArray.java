// Stand-in for ExoPlayer 2.10's TrackSelectionArray (only named by a listener method).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
