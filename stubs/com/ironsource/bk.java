// Stand-in for an IronSource SDK internal under its minified name: its lambda i answers the request plainly.
package com.ironsource;

public class bk {
    public static x_2 i(bk self, y_2 request) {
        return new x_2(request);
    }
}
