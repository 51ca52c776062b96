package com.melvetix.common.ext;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A value holder whose listeners hear every set; behaviorObserveForever also hears the current value at once.
 */
public class Observer<T> {
    private T value;
    private final List<Function1<? super T, Unit>> listeners = new ArrayList<>();

    public Observer(T initial) {
        value = initial;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        for (Function1<? super T, Unit> listener : new ArrayList<>(listeners)) {
            listener.invoke(value);
        }
    }

    public void behaviorObserveForever(Function1<? super T, Unit> listener) {
        listeners.add(listener);
        listener.invoke(value);
    }
}
