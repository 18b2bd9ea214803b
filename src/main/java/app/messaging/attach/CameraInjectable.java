/*
 * Injection hook: CameraFragment.inject casts its generated component to this type and calls it
 * once.
 */
package app.messaging.attach;

public interface CameraInjectable {

    void inject(AttachImageBottomSheet attachImageBottomSheet);
}
