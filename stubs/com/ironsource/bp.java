// Stand-in for an IronSource SDK internal under its minified name: its lambda b stores the string in the ref.
package com.ironsource;

import kotlin.jvm.internal.Ref;

public class bp {
    @SuppressWarnings("unchecked")
    public static void b(Ref.ObjectRef<?> ref, String value) {
        ((Ref.ObjectRef<Object>) ref).element = value;
    }
}
