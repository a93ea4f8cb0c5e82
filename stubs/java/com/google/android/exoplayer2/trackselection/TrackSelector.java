// Stand-in for ExoPlayer 2.10's TrackSelector: the stand-in player has one track, so nothing is selected.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
