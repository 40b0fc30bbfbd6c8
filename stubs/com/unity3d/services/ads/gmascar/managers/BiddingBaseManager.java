// Stand-in for Unity Ads' BiddingBaseManager; its lambda a does nothing here.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager self) {
    }
}
