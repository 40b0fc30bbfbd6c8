// Stand-in for Unity SCAR's ad error (GMAAdsError) under its minified name.
package com.unity3d.scar.adapter.common;

public class j_2 {
    public final int code;
    public final String message;

    public j_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
