// Stand-in for Unity SCAR's UnityAdFormat (the ad format signals are for).
package com.unity3d.scar.adapter.common.scarads;

public enum UnityAdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
