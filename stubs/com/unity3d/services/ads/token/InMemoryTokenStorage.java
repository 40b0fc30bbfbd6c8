// Stand-in for Unity Ads' InMemoryTokenStorage: its lambda a keeps the native token.
package com.unity3d.services.ads.token;

public class InMemoryTokenStorage {
    public static volatile String nativeToken;

    public static void a(String token) {
        nativeToken = token;
    }
}
