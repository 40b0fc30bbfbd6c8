// Stand-in for Play services measurement's internal zzik (the analytics interface MeasurementForwarder implements).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface zzik {
    int zza(String origin);
    long zzb();
    Object zzg(int which);
    String zzh();
    String zzi();
    String zzj();
    String zzk();
    List zzm(String origin, String name);
    Map zzo(String origin, String name, boolean internal);
    void zzp(String adUnitId);
    void zzq(String name, String origin, Bundle params);
    void zzr(String adUnitId);
    void zzs(String origin, String name, Bundle params);
    void zzt(String origin, String name, Bundle params, long timestamp);
    void zzu(zzhf listener);
    void zzv(Bundle property);
    void zzw(zzhe interceptor);
    void zzx(zzhf listener);
}
