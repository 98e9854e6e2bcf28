// Stand-in for Banner 1.x (com.youth.banner), written from this app's calls.
package com.youth.banner;

/**
 * Values for Banner.setBannerStyle and Banner.setIndicatorGravity.
 */
public class BannerConfig {
    /** Style: a row of dots, the current page's dot filled. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: at the right end of the bottom edge. */
    public static final int RIGHT = 7;
}
