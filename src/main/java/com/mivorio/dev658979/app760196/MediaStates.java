/*
 * Holds the package-private PlaybackState enum: Stopped, Preparing, Playing, Paused.
 */
package com.mivorio.dev658979.app760196;

public final class MediaStates {
    enum PlaybackState {Stopped, Preparing, Playing, Paused}
}
