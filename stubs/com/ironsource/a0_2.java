// Stand-in for an IronSource SDK internal callback interface under its minified name.
package com.ironsource;

public interface a0_2 {
    x_2 a(y_2 input);
}
