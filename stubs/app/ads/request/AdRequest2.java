// Stand-in for Unity SCAR's UnityAdFormat under a made-up name (the ad format signals are for).
package app.ads.request;

public enum AdRequest2 {
    BANNER, INTERSTITIAL, REWARDED
}
