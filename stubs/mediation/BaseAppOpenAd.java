// Stand-in for the Mintegral mediation adapter's app-open ad base (splash handler from the Mintegral SDK).
package mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

public abstract class BaseAppOpenAd implements MediationAppOpenAd {
    public final MediationAppOpenAdConfiguration configuration;
    public final MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback;
    public Activity activity;
    /** The loaded splash ad; null until a load succeeds. */
    public SplashAd splashAd;

    public BaseAppOpenAd(MediationAppOpenAdConfiguration configuration,
                         MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        this.configuration = configuration;
        this.callback = callback;
        Context context = configuration.getContext();
        if (context instanceof Activity) activity = (Activity) context;
    }

    @Override
    public abstract void showAd(Context context);

    public static class SplashAd {
        public SplashHandler splashHandler = new SplashHandler();
    }

    /** Shows a plain view as the splash ad. */
    public static class SplashHandler {
        public void show(ViewGroup container, String bidToken) {
            container.addView(new View(container.getContext()));
        }
    }
}
