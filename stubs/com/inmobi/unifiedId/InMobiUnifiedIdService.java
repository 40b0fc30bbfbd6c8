// Stand-in for InMobi's InMobiUnifiedIdService: no unified ids are pushed or fetched here.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel model) {
    }

    public static void b(InMobiUnifiedIdInterface callback) {
    }
}
