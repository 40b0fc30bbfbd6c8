// Stand-in for Play services measurement's internal event interceptor type (zzhe).
package com.google.android.gms.measurement.internal;

public interface zzhe {
}
