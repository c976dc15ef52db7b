/*
 * Stand-in for RxGalleryFinal's storage-permission event (partial library copy; not served by any registry).
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class RequestStorageReadAccessPermissionEvent {
    private final boolean success;

    public RequestStorageReadAccessPermissionEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
