/*
 * Stand-in for RxGalleryFinal's one-shot result subscriber (partial library copy; not served by any registry).
 * Hears the first picker result of its event type (read from the subclass's type argument), then
 * disposes itself.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;

public abstract class RxBusResultDisposable<T extends BaseResultEvent> extends RxBusDisposable<T> {

    @Override
    public void onNext(T t) {
        dispose();
        super.onNext(t);
    }

    /** The event class this subscriber takes, from its declared type argument. */
    public Class<?> getEventType() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == RxBusResultDisposable.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) return (Class<?>) argument;
                if (argument instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) argument).getRawType();
            }
        }
        return BaseResultEvent.class;
    }

    /** Starts hearing results on bus. */
    @SuppressWarnings("unchecked")
    public void subscribeTo(RxBus bus) {
        bus.subscribe((Class<T>) getEventType(), this);
    }
}
