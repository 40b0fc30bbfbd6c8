// Stand-in for Unity SCAR's ScarBannerAd under a made-up name: a plain banner view in the container.
package adformats;

import adcommon.AdLoadListener;
import adcommon.AdRequestInfo;
import android.content.Context;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public class BannerAdLoader {
    private final AdView adView;
    private final RelativeLayout container;
    private final c_2<j_2> errorHandler;
    private final ScarBannerAdHandler handler;

    public BannerAdLoader(Context context, QueryInfo queryInfo, RelativeLayout container, AdRequestInfo adData,
                          int width, int height, c_2<j_2> errorHandler, ScarBannerAdHandler handler) {
        this.container = container;
        this.errorHandler = errorHandler;
        this.handler = handler;
        adView = new AdView(context);
        adView.setAdSize(new AdSize(width, height));
        adView.setAdUnitId(adData.adUnitId);
    }

    public void loadAd(AdLoadListener listener) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.addView(adView);
                handler.onAdLoaded();
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                errorHandler.handleError(new j_2(error.getCode(), error.getMessage()));
            }
        });
        // queryInfo is ignored, so this request carries no query, unlike the SCAR banner, whose
        // request is built with the query info.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
