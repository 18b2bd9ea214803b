package com.evdelix.toolkit.object;

import java.lang.ref.WeakReference;

/**
 * A settable weak reference: holds a listener or view without keeping it alive.
 */
public class WR<T> {
    private WeakReference<T> reference;

    public WR() {
    }

    public WR(T value) {
        set(value);
    }

    public void set(T value) {
        reference = value == null ? null : new WeakReference<>(value);
    }

    public T get() {
        return reference == null ? null : reference.get();
    }
}
