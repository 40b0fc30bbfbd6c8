// Stand-in for Firebase Remote Config's ConfigFetchHandler (b_2) and its FetchResponse (a_2), minified names.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
    public static class a_2 {
        public final int status;

        public a_2(int status) {
            this.status = status;
        }
    }
}
