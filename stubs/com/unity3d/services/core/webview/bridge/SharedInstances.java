// Stand-in for Unity Ads' SharedInstances; its lambda a does nothing here (no web view bridge).
package com.unity3d.services.core.webview.bridge;

public class SharedInstances {
    public static void a(Invocation invocation) {
    }
}
