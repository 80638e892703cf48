/*
 * Runs the same view-binding lifecycle as ViewBindingFragment, but on a plain Fragment and with a
 * view-model type parameter bounded by BaseViewModel. The first onCreateView inflates through
 * inflateBinding and caches the root; later calls rebind that cached root with bindView.
 * onViewCreated stores the NavController before calling onViewReady and then onNavigationReady.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewModelBindingFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {
  public VB viewBinding;
  public NavController navController;
  public View rootView;

  public abstract VB bindView(View view);

  /**
   * Returns the binding from the latest onCreateView; before the first one it throws
   * UninitializedPropertyAccessException.
   */
  public final VB getBinding() {
    VB vb = this.viewBinding;
    if (vb != null) {
      return vb;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
    throw null;
  }

  public abstract VB inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

  public void onNavigationReady() {
  }

  public void onViewReady() {
  }

  @Override // androidx.fragment.app.Fragment
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    setHasOptionsMenu(true);
    View view = this.rootView;
    if (view == null) {
      // inflateBinding must not return null; a null binding reaches throwUninitializedPropertyAccessException and the throw.
      VB inflated = inflateBinding(layoutInflater, viewGroup, bundle);
      this.viewBinding = inflated;
      if (inflated != null) {
        this.rootView = inflated.getRoot();
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
      }
    } else {
      // Reached when a root survives from an earlier view, so the subclass only rebinds it instead
      // of inflating a new layout.
      Intrinsics.checkNotNull(view);
      this.viewBinding = bindView(view);
    }
    return this.rootView;
  }

  @Override // androidx.fragment.app.Fragment
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    // findNavController throws if this fragment is not inside a navigation host, and it does so
    // before either hook runs.
    NavController controller = NavHostFragment.findNavController(this);
    this.navController = controller;
    onViewReady();
    onNavigationReady();
  }
}
