// Stand-in for RxBus (com.blankj.rxbus), written from this app's calls.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * An event bus keyed by tag. post(event, tag) reaches every callback subscribed to that tag whose
 * type parameter the event is an instance of, on the main thread.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * @param subscriber the owner, whose callbacks unregister(subscriber) removes
     */
    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        synchronized (mSubscriptions) {
            mSubscriptions.add(new Subscription(subscriber, tag, callback, eventType(callback)));
        }
    }

    public void post(final Object event, String tag) {
        final List<Subscription> targets = new ArrayList<>();
        synchronized (mSubscriptions) {
            for (Subscription subscription : mSubscriptions) {
                if (subscription.tag.equals(tag) && subscription.type.isInstance(event)) {
                    targets.add(subscription);
                }
            }
        }
        Runnable deliver = new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                for (Subscription subscription : targets) {
                    ((Callback<Object>) subscription.callback).onEvent(event);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mMainHandler.post(deliver);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscriptions) {
            for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
                if (mSubscriptions.get(i).subscriber == subscriber) {
                    mSubscriptions.remove(i);
                }
            }
        }
    }

    /**
     * The class of T as the callback's subclass names it, e.g. String for new Callback&lt;String&gt;().
     */
    private static Class<?> eventType(Callback<?> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return (Class<?>) type;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<?> callback;
        final Class<?> type;

        Subscription(Object subscriber, String tag, Callback<?> callback, Class<?> type) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = callback;
            this.type = type;
        }
    }
}
