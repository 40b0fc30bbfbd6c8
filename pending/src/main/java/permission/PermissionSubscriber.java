package permission;

import observable.ObservableCreator;

import permissioncore.PermissionResult;

import reactive.OnSubscribe;

public final class PermissionSubscriber implements OnSubscribe<PermissionResult> {
    public final PermissionLauncher permissionRequest;

    public PermissionSubscriber(PermissionLauncher permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void subscribe(ObservableCreator.CreateEmitter emitter) throws Exception {
        // Each subscription installs a fresh listener before check, which rejects a missing one.
        // Errors from check reach the emitter as onError instead of being thrown.
        PermissionEmitter permissionEmitter = new PermissionEmitter(emitter);
        try {
            this.permissionRequest.listener = permissionEmitter;
            PermissionLauncher.check(this.permissionRequest);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
