/*
 * Starts interstitial, banner and rewarded ad loads. Each load method looks up the QueryInfo
 * cached for the request's placement id, builds a loader around it and posts a load task through
 * TaskRunner. The constructor gives the same cache instance to a QueryInfoCollector, so query info
 * gathered through that collector is what the load methods later read. Interstitial and rewarded
 * tasks receive this adapter so they can record the loader once the ad loads.
 */
package app.ads.loading;

import adcommon.AdRequestInfo;
import adformats.BannerAdLoader;
import adformats.FullScreenAdLoader;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.lifecycle.w_2;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import queryinfo.QueryInfoCollector;
import tasks.TaskRunner;

public final class ScarAdapter extends i_2 {
    public final w_2 queryInfoCache;

    public ScarAdapter(com.unity3d.scar.adapter.common.c_2<j_2> scarAdListener) {
        super(scarAdListener);
        w_2 cache = new w_2(1);
        this.queryInfoCache = cache;
        // The collector and the lookups below share one cache object, so entries the collector
        // adds are visible to later loads.
        this.a = new QueryInfoCollector(cache);
    }

    @Override
    public final void a(Context context, AdRequestInfo adData, ScarInterstitialAdHandler scarAdHandler) {
        String placementId = adData.placementId;
        // The cast assumes the cache holds QueryInfo values keyed by placement id.
        QueryInfo queryInfo = (QueryInfo) this.queryInfoCache.a.get(placementId);
        TaskRunner.post(new InterstitialLoadTask(this, new FullScreenAdLoader(context, queryInfo, adData, this.d, scarAdHandler), adData));
    }

    @Override
    public final void b(Context context, RelativeLayout adContainer, AdRequestInfo adData, int width, int height, ScarBannerAdHandler scarAdHandler) {
        String placementId = adData.placementId;
        QueryInfo queryInfo = (QueryInfo) this.queryInfoCache.a.get(placementId);
        // The banner loader also takes the container and size, and the task gets no owner and
        // passes a null listener, so nothing is recorded on success.
        TaskRunner.post(new BannerLoadTask(new BannerAdLoader(context, queryInfo, adContainer, adData, width, height, this.d, scarAdHandler)));
    }

    @Override
    public final void c(Context context, AdRequestInfo adData, ScarRewardedAdHandler scarAdHandler) {
        String placementId = adData.placementId;
        QueryInfo queryInfo = (QueryInfo) this.queryInfoCache.a.get(placementId);
        TaskRunner.post(new RewardedLoadTask(this, new FullScreenAdLoader(context, queryInfo, adData, this.d, scarAdHandler), adData));
    }
}
