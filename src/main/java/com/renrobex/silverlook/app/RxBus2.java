/*
 * Shares one event stream across the app: post pushes any object in, and each toObservable
 * subscriber gets only the events that are instances of its type.
 */
package com.renrobex.silverlook.app;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线（RxJava2）：post 发送事件，toObservable 按类型订阅
 */
public class RxBus2 {

    private static volatile RxBus2 instance;
    /**
     * Serialized so that posts from several threads reach subscribers one at a time. A publish
     * subject replays nothing, so events posted before a subscription are not seen.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus2 getInstance() {
        if (instance == null) {
            synchronized (RxBus2.class) {
                if (instance == null) {
                    instance = new RxBus2();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
