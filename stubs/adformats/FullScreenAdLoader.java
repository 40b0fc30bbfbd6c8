// Stand-in for Unity SCAR's ScarInterstitialAd / ScarRewardedAd under a made-up name: loads succeed unless MobileAds.loadError is set.
package adformats;

import adcommon.AdLoadListener;
import adcommon.AdRequestInfo;
import android.content.Context;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class FullScreenAdLoader {
    public final AdRequestInfo adData;
    public final c_2<j_2> errorHandler;
    private final Runnable onLoaded;

    public FullScreenAdLoader(Context context, QueryInfo queryInfo, AdRequestInfo adData, c_2<j_2> errorHandler, ScarInterstitialAdHandler handler) {
        this.adData = adData;
        this.errorHandler = errorHandler;
        this.onLoaded = handler::onAdLoaded;
    }

    public FullScreenAdLoader(Context context, QueryInfo queryInfo, AdRequestInfo adData, c_2<j_2> errorHandler, ScarRewardedAdHandler handler) {
        this.adData = adData;
        this.errorHandler = errorHandler;
        this.onLoaded = handler::onAdLoaded;
    }

    /**
     * This completes at once, with no ad request, and context and queryInfo go unused. The SCAR
     * loaders instead request an ad through Google Mobile Ads and report the result later.
     */
    public void loadAd(AdLoadListener listener) {
        LoadAdError error = MobileAds.getLoadError();
        if (error != null) {
            errorHandler.handleError(new j_2(error.getCode(), error.getMessage()));
            return;
        }
        onLoaded.run();
        if (listener != null) listener.onAdLoaded();
    }
}
