/*
 * Replacement for the lifecycle-bound RxJava library, which no registry here serves, under the
 * name that its callers use.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public class h_2 {
    /**
     * Converts an Observable into an f_2 bound to owner.
     */
    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
