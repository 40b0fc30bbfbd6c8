// Stand-in for an AppLovin SDK internal under its minified name; its lambda z does nothing here.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;
import function.Mapper;

public class b_2 {
    public static Object z(Mapper<?, ?> mapper, tl response) {
        return null;
    }
}
