/*
 * Implements zzik by forwarding each call one-to-one to the wrapped zzef, with no checks, logic or
 * state of its own. Most calls go to a differently named delegate method, so the pairing matters:
 * zzg goes to zzi, zzh through zzk to zzm through zzp, and zzm and zzo to zzq and zzr. Return
 * values, including nulls, pass straight back from the delegate unchanged.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzik;

import java.util.List;
import java.util.Map;

public final class MeasurementForwarder implements zzik {
    /**
     * Set once in the constructor; every method dereferences it, so a null delegate would make
     * each call throw NullPointerException.
     */
    public final zzef delegate;

    public MeasurementForwarder(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String name) {
        return delegate.zza(name);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    @Override
    @Nullable
    public final Object zzg(int index) {
        return delegate.zzi(index);
    }

    @Override
    @Nullable
    public final String zzh() {
        return delegate.zzm();
    }

    @Override
    @Nullable
    public final String zzi() {
        return delegate.zzn();
    }

    @Override
    @Nullable
    public final String zzj() {
        return delegate.zzo();
    }

    @Override
    @Nullable
    public final String zzk() {
        return delegate.zzp();
    }

    @Override
    public final List zzm(@Nullable String originPackage, @Nullable String eventName) {
        return delegate.zzq(originPackage, eventName);
    }

    @Override
    public final Map zzo(@Nullable String originPackage, @Nullable String key, boolean booleanFilter) {
        return delegate.zzr(originPackage, key, booleanFilter);
    }

    @Override
    public final void zzp(String conditionalUserProperty) {
        // zzp and zzr both take one string but reach different delegate methods, zzv and zzx, so
        // swapping them would misroute calls.
        delegate.zzv(conditionalUserProperty);
    }

    @Override
    public final void zzq(String originalUserProperties, @Nullable String key, @Nullable Bundle value) {
        delegate.zzw(originalUserProperties, key, value);
    }

    @Override
    public final void zzr(String conditionalUserProperty) {
        delegate.zzx(conditionalUserProperty);
    }

    @Override
    public final void zzs(String originPackage, String eventName, Bundle bundle) {
        // The three arguments reach zzz in the same order.
        delegate.zzz(originPackage, eventName, bundle);
    }

    @Override
    public final void zzt(String sessionId, String event, Bundle extras, long timestamp) {
        // The four arguments reach zzA in the same order, timestamp last.
        delegate.zzA(sessionId, event, extras, timestamp);
    }

    @Override
    public final void zzu(zzhf listener) {
        // zzu and zzx both take a zzhf listener yet forward to zzC and zzP respectively, so the
        // two must not be swapped.
        delegate.zzC(listener);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzE(bundle);
    }

    @Override
    public final void zzw(zzhe listener) {
        // The zzhe listener is forwarded to zzK.
        delegate.zzK(listener);
    }

    @Override
    public final void zzx(zzhf listener) {
        delegate.zzP(listener);
    }
}
