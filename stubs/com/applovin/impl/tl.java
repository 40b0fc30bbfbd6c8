// Stand-in for an AppLovin SDK internal (ad response) under its minified name.
package com.applovin.impl;

public class tl {
}
