package permission;

import java.util.List;

import observable.ObservableCreator;

import permissioncore.PermissionListener;
import permissioncore.PermissionResult;

import reactive.Emitter;

/**
 * Turns listener callbacks into emitter items: a grant emits a PermissionResult holding null, and
 * a denial emits one holding the denied permissions.
 */
public final class PermissionEmitter implements PermissionListener {
    public final Emitter emitter;

    public PermissionEmitter(ObservableCreator.CreateEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onPermissionGranted() {
        ((ObservableCreator.CreateEmitter) this.emitter).onNext(new PermissionResult(null));
    }

    @Override
    public final void onPermissionDenied(List<String> deniedPermissions) {
        ((ObservableCreator.CreateEmitter) this.emitter).onNext(new PermissionResult(deniedPermissions));
    }
}
