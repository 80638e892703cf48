/*
 * Stand-in for ExoPlayer 2.14.2's extension-cast SessionAvailabilityListener, which no registry serves: what
 * CastPlayer tells when a cast session becomes available or goes away.
 */
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {

    /** A cast session has started or resumed. */
    void onCastSessionAvailable();

    /** The cast session has ended. */
    void onCastSessionUnavailable();
}
