// Stand-in for an IronSource mediation internal callback interface under its minified name.
package com.ironsource.mediationsdk.p;

public interface c_2 {
    void a(String value);
}
