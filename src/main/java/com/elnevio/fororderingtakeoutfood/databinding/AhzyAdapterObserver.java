/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer: each value passed to onChanged is
 * handed, together with the stored function, to DataBindingAdapterKt.onObserverChanged.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import androidx.lifecycle.Observer;

public final class AhzyAdapterObserver implements Observer {

    public final kotlin.jvm.functions.Function1 function;

    public AhzyAdapterObserver(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(java.lang.Object it) {
        DataBindingAdapterKt.onObserverChanged(it, function);
    }

}
