// Stand-in for an IronSource SDK internal (request) under its minified name.
package com.ironsource;

public class y_2 {
}
