package androidx.databinding;

/**
 * Stand-in for the interface that the data-binding compiler generates for an app's instance
 * binding adapters. This app's layouts use static adapters only, so it has no getters.
 */
public interface DataBindingComponent {
}
