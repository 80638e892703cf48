/*
 * Binds the splash layout: bind checks that two image views exist under the given root, throwing
 * with the resource name of the first missing one, and then casts the root to ConstraintLayout.
 * Only the root is kept, so getRoot is the binding's one view for callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.valnolix.radio.kg.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appName,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The app name is looked up first, so if both images are absent the error names app_name.
    missingId: {
      id = R.id.app_name;
      ImageView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, appName, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
