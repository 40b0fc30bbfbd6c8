/*
 * Lets native crash session queries and session opens proceed whether or not the real native
 * source has arrived yet. Each query reads the current delegate from an AtomicReference and
 * answers through it, or gives the shared no-op file provider or false when none is set.
 * openSession never touches the delegate. It wraps its arguments in a task and hands that to the
 * deferred provider's whenAvailable. The constructor registers a callback built around this
 * manager with the same provider.
 */
package crashlytics.nativesession;

import android.util.Log;

import androidx.annotation.NonNull;

import app.callback.SwitchCallback;
import crashlytics.common.OptionalProvider;
import crashlytics.model.StaticSessionData;
import crashlytics.tasks.OpenSessionTask;
import deferred.DeferredProvider;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionManager implements NativeSessionSource {
    /**
     * A single static instance, shared by every manager, returned by getSessionFileProvider
     * whenever no delegate is set.
     */
    public static final NoOpFileProvider noOpFileProvider = new NoOpFileProvider();
    // While no delegate is set, queries fall back to empty results.
    public final AtomicReference<NativeSessionSource> delegate = new AtomicReference<>(null);
    /**
     * Both the constructor and openSession cast this to OptionalProvider to register callbacks, so
     * any other provider type fails with ClassCastException.
     */
    public final DeferredProvider<NativeSessionSource> deferredProvider;

    /**
     * The callback is registered at construction, and the cast means the provider must be an
     * OptionalProvider.
     */
    public NativeSessionManager(DeferredProvider<NativeSessionSource> provider) {
        this.deferredProvider = provider;
        SwitchCallback callback = new SwitchCallback(this, 13);
        ((OptionalProvider) provider).whenAvailable(callback);
    }

    @NonNull
    @Override
    public NativeSessionFiles getSessionFileProvider(@NonNull String sessionId) {
        // The delegate is read once into a local so the null check and the call see the same value
        // even if another thread replaces the reference in between.
        NativeSessionSource source = this.delegate.get();
        return source == null ? noOpFileProvider : source.getSessionFileProvider(sessionId);
    }

    @Override
    public boolean hasNativeSession() {
        NativeSessionSource source = this.delegate.get();
        return source != null && source.hasNativeSession();
    }

    @Override
    public void openSession(@NonNull String sessionId, @NonNull String pathPrefix, long fabricSdkVersion, @NonNull StaticSessionData sessionData) {
        String message = "Deferring native open session: " + sessionId;
        // The message is built even when logging is off.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        // The open is not run against the delegate here. It is packaged as a task for
        // whenAvailable, so it is deferred as the log message says.
        OpenSessionTask task = new OpenSessionTask(sessionId, pathPrefix, fabricSdkVersion, sessionData, 3);
        ((OptionalProvider) this.deferredProvider).whenAvailable(task);
    }

    @Override
    public boolean hasSessionData(@NonNull String sessionId) {
        NativeSessionSource source = this.delegate.get();
        return source != null && source.hasSessionData(sessionId);
    }

    public static final class NoOpFileProvider implements NativeSessionFiles {
    }
}
