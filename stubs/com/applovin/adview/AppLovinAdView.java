// Stand-in for AppLovin's banner view: a plain empty view.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    public final AppLovinAdSize size;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }
}
