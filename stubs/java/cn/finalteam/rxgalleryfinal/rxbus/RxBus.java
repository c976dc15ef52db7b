/*
 * Stand-in for RxGalleryFinal's event bus (partial library copy; not served by any registry).
 * A serialized PublishSubject: post() hands the event, on the posting thread, to every subscriber
 * of its type.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) defaultInstance = new RxBus();
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        if (event != null) bus.onNext(event);
    }

    /** Subscribes observer to events of type, until the observer disposes itself. */
    public <T> void subscribe(Class<T> type, RxBusDisposable<T> observer) {
        bus.ofType(type).subscribe(observer);
    }
}
