package app.fragment;

import k.o.b0;

/**
 * Common supertype for the VM parameter of ViewModelBindingFragment.
 */
public abstract class BaseViewModel extends b0 {
}
