/*
 * Stand-in for RxGalleryFinal's event bus (partial library copy; not served by any registry).
 * A serialized PublishSubject: post() hands the event, on the posting thread, to every subscriber
 * of its type.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final CompositeDisposable disposables = new CompositeDisposable();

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

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }

    /** Subscribes observer to events of type and keeps the subscription until remove() or clear(). */
    public <T> void subscribe(Class<T> type, RxBusDisposable<T> observer) {
        disposables.add(toObservable(type).subscribeWith(observer));
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void remove(Disposable disposable) {
        disposables.remove(disposable);
    }

    public void clear() {
        disposables.clear();
    }
}
