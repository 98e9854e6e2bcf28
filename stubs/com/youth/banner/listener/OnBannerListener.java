// Stand-in for Banner 1.x (com.youth.banner), written from this app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the clicked image in the list given to the banner
     */
    void OnBannerClick(int position);
}
