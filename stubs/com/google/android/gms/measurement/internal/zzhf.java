// Stand-in for Play services measurement's internal event listener type (zzhf).
package com.google.android.gms.measurement.internal;

public interface zzhf {
}
