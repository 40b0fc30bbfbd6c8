// Stand-in for an InMobi SDK internal (screenshot helper) under its minified name; its PixelCopy lambda does nothing here.
package com.inmobi.media;

import kotlin.jvm.internal.Ref;

public class eb_2 {
    public static void a(Ref.ObjectRef<?> target, eb_2 owner, int copyResult) {
    }
}
