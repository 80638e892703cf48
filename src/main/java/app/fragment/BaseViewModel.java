/*
 * Empty abstract ViewModel that serves as the upper bound for ViewModelBindingFragment's
 * view-model type.
 */
package app.fragment;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
