// Stand-in for Unity Ads' ScarBannerContainer; its lambda a does nothing here.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer self) {
    }
}
