package com.torbelix.android.utils.livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.torbelix.android.utils.TentaUtils;

/**
 * Provides a live data implementation that exposes an event bus-like behavior. The event bus can
 * be initialized by updating the value of this live data object (i.e., by calling setValue()) and
 * consumed by a single observable.
 */
public class SingleFireLiveData<T> extends MediatorLiveData<T> {
    // a condition that must be satisfied for the callback to be invoked
    @FunctionalInterface
    public interface FireClause<T> {
        boolean shouldFire(final T data);
    }


    // a simple data-change callback interface
    @FunctionalInterface
    public interface SingleCallback<T> {
        void onDataChanged(final T data);
    }


    // a simple data-change callback interface (no argument)
    @FunctionalInterface
    public interface SingleVoidCallback {
        void onDataChanged();
    }


    public SingleFireLiveData() {
        super();
    }


    public SingleFireLiveData(final LiveData<T> source) {
        super();
        // Every source value is copied in through setValue; MediatorLiveData delivers source
        // values on the main thread, where setValue is allowed.
        addSource(source, this::setValue);
    }


    /** Attaches an observer callback and detaches it as soon as data has been retrieved */
    public void onFirst(final SingleCallback<T> callback) {
        // No clause, so the first value always reaches the callback.
        onFirst(null, callback);
    }


    /** Attaches an observer callback and detaches it as soon as data has been retrieved */
    public void onFirst(final SingleVoidCallback callback) {
        onFirst(null, callback);
    }


    /**
     * Attaches an observer callback and detaches it as soon as data has been retrieved; the
     * callback is only invoked if the fire clause is missing or returns true
     */
    public void onFirst(final FireClause<T> fireClause, final SingleCallback<T> callback) {
        // One-shot observer: it detaches after the first value it sees. A clause returning false
        // still consumes that value without calling the callback.
        final Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (fireClause == null || fireClause.shouldFire(t))
                    callback.onDataChanged(t);
                // in either case stop observing
                removeObserver(this);
            }
        };
        // observeForever must run on the main thread, so calls from other threads are posted to
        // the main looper and the observer attaches after onFirst returns. If a value is already
        // set, it is delivered as soon as the observer attaches.
        final Runnable fragment = () -> observeForever(observer);
        if (TentaUtils.isMainThread() == false)
            new Handler(Looper.getMainLooper()).post(fragment);
        else
            fragment.run();
    }


    /**
     * Attaches an observer callback and detaches it as soon as data has been retrieved; the
     * callback is only invoked if the fire clause is missing or returns true
     */
    public void onFirst(final FireClause<T> fireClause, final SingleVoidCallback callback) {
        // Same as the SingleCallback variant, except the value reaches only the clause.
        final Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (fireClause == null || fireClause.shouldFire(t))
                    callback.onDataChanged();
                // in either case stop observing
                removeObserver(this);
            }
        };
        final Runnable fragment = () -> observeForever(observer);
        if (TentaUtils.isMainThread() == false)
            new Handler(Looper.getMainLooper()).post(fragment);
        else
            fragment.run();
    }
}
