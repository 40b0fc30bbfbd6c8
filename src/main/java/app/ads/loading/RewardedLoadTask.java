/*
 * Runs a full-screen loader's load as a Runnable and, when the ad reports loaded, hands the loader
 * to owner.b.put under the request's placement id.
 */
package app.ads.loading;

import adcommon.AdLoadListener;
import adcommon.AdRequestInfo;
import adformats.FullScreenAdLoader;

public final class RewardedLoadTask implements Runnable {
    public final FullScreenAdLoader adLoader;
    public final AdRequestInfo config;
    public final ScarAdapter owner;

    public RewardedLoadTask(ScarAdapter owner, FullScreenAdLoader adLoader, AdRequestInfo config) {
        this.owner = owner;
        this.adLoader = adLoader;
        this.config = config;
    }

    @Override
    public final void run() {
        // A new listener is built on each run, capturing this task's config and loader; only
        // onAdLoaded is overridden here.
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                // The key is read from config when the callback fires.
                owner.b.put(config.placementId, adLoader);
            }
        };
        adLoader.loadAd(listener);
    }
}
