// Stand-in for the AppLovin SDK instance.
package com.applovin.sdk;

public class AppLovinSdk {
}
