/*
 * Wraps a banner loader so its load can be posted as a Runnable; loadAd receives a null listener.
 */
package app.ads.loading;

import adformats.BannerAdLoader;

public final class BannerLoadTask implements Runnable {
    public final BannerAdLoader bannerLoader;

    public BannerLoadTask(BannerAdLoader bannerLoader) {
        this.bannerLoader = bannerLoader;
    }

    @Override
    public final void run() {
        bannerLoader.loadAd(null);
    }
}
