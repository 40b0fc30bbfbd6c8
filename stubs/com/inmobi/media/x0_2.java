// Stand-in for an InMobi SDK internal (app set id reader) under its minified name: keeps the last id.
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public class x0_2 {
    public static volatile String appSetId;

    public static void a(AppSetIdInfo info) {
        appSetId = info.getId();
    }
}
