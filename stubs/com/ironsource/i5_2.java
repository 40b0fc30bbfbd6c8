// Stand-in for an IronSource SDK internal under its minified name: its lambda b gives a new y5_2.
package com.ironsource;

public class i5_2 {
    public static y5_2 b(i5_2 self, boolean value) {
        return new y5_2();
    }
}
