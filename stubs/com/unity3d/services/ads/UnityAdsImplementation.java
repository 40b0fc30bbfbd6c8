// Stand-in for Unity Ads' UnityAdsImplementation; its getToken lambda does nothing here (no SDK, no token).
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsTokenListener listener) {
    }
}
