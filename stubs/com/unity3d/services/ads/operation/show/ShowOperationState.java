// Stand-in for Unity Ads' ShowOperationState; its lambda c does nothing here.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void c(ShowOperationState self) {
    }
}
