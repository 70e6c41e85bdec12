package com.elnevio.fororderingtakeoutfood.databinding;

import androidx.lifecycle.Observer;

/**
 * Forwards each observed value, together with the stored function, to
 * AhzyBingAdapterKt.onObserverChanged.
 */
public final class AhzyAdapterObserver implements Observer {

    public final kotlin.jvm.functions.Function1 function;

    public AhzyAdapterObserver(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(java.lang.Object it) {
        AhzyBingAdapterKt.onObserverChanged(it, function);
    }

}
