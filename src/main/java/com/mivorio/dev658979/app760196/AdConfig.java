/*
 * Declares the ad placement kinds; CONTENT is the only one.
 */
package com.mivorio.dev658979.app760196;

final class AdConfig {
    enum AdPlacements {CONTENT}
}
