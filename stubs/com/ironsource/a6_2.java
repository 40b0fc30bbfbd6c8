// Stand-in for an IronSource SDK internal callback interface under its minified name.
package com.ironsource;

public interface a6_2 {
    y5_2 a(boolean value);
}
