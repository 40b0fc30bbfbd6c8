// Stand-in for Unity Ads' BannerView (a plain view); its lambda a does nothing here.
package com.unity3d.services.banners;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    public BannerView(Context context) {
        super(context);
    }

    public static void a(BannerView self) {
    }
}
