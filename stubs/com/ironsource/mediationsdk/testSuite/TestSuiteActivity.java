// Stand-in for IronSource's mediation TestSuiteActivity and its two UI lambdas (c: show, d: close).
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.util.Log;

public class TestSuiteActivity extends Activity {
    public static void c(TestSuiteActivity activity) {
        Log.i("TestSuite", "The test suite has no content in this build");
    }

    public static void d(TestSuiteActivity activity) {
        activity.finish();
    }
}
