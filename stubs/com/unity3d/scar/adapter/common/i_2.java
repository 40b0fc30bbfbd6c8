// Stand-in for Unity SCAR's ScarAdapterBase under its minified name: signals collector, loaded ads, error handler.
package com.unity3d.scar.adapter.common;

import adcommon.AdRequestInfo;
import android.content.Context;
import android.widget.RelativeLayout;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import queryinfo.QueryInfoCollector;

public abstract class i_2 {
    /** Signals collector. */
    public QueryInfoCollector a;
    /** Loaded ads by placement id. */
    public final Map<String, Object> b = new ConcurrentHashMap<>();
    /** Error handler. */
    public final c_2<j_2> d;

    public i_2(c_2<j_2> errorHandler) {
        this.d = errorHandler;
    }

    /** Load an interstitial. */
    public abstract void a(Context context, AdRequestInfo adData, ScarInterstitialAdHandler handler);

    /** Load a banner. */
    public abstract void b(Context context, RelativeLayout adContainer, AdRequestInfo adData, int width, int height, ScarBannerAdHandler handler);

    /** Load a rewarded ad. */
    public abstract void c(Context context, AdRequestInfo adData, ScarRewardedAdHandler handler);
}
