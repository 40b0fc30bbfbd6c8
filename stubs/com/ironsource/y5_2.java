// Stand-in for an IronSource SDK internal under its minified name: its lambda i answers the request plainly.
package com.ironsource;

public class y5_2 {
    public static x_2 i(y5_2 self, y_2 request) {
        return new x_2(request);
    }
}
