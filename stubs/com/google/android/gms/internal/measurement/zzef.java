// Stand-in for Play services measurement's internal analytics client (zzef): events go to Logcat.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhf;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class zzef {
    private final AtomicLong nextEventId = new AtomicLong(1);
    private final List<zzhf> listeners = new ArrayList<>();
    private zzhe interceptor;

    /** Max user properties per origin. */
    public int zza(String origin) { return 25; }
    /** A new event id. */
    public long zzb() { return nextEventId.getAndIncrement(); }
    /** A test flag value: none here. */
    public Object zzi(int which) { return null; }
    /** Current screen class, screen name, app instance id, GMP app id: none without the service. */
    public String zzm() { return null; }
    public String zzn() { return null; }
    public String zzo() { return null; }
    public String zzp() { return null; }
    /** Conditional user properties: none. */
    public List<Bundle> zzq(String origin, String name) { return new ArrayList<>(); }
    /** User properties: none. */
    public Map<String, Object> zzr(String origin, String name, boolean internal) { return new HashMap<>(); }
    public void zzv(String adUnitId) { Log.i("FA", "Begin ad unit exposure: " + adUnitId); }
    public void zzw(String name, String origin, Bundle params) { Log.i("FA", "Clear conditional user property: " + name); }
    public void zzx(String adUnitId) { Log.i("FA", "End ad unit exposure: " + adUnitId); }
    public void zzz(String origin, String name, Bundle params) { Log.i("FA", "Logging event (" + origin + "): " + name + ", " + params); }
    public void zzA(String origin, String name, Bundle params, long timestamp) { Log.i("FA", "Logging event (" + origin + ") at " + timestamp + ": " + name + ", " + params); }
    public synchronized void zzC(zzhf listener) { listeners.add(listener); }
    public void zzE(Bundle property) { Log.i("FA", "Set conditional user property: " + property); }
    public synchronized void zzK(zzhe eventInterceptor) { interceptor = eventInterceptor; }
    public synchronized void zzP(zzhf listener) { listeners.remove(listener); }
}
