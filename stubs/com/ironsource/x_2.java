// Stand-in for an IronSource SDK internal (response) under its minified name.
package com.ironsource;

public class x_2 {
    public final y_2 request;

    public x_2(y_2 request) {
        this.request = request;
    }
}
