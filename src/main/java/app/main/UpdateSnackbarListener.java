/*
 * Reacts to in-app update install states by showing a persistent snackbar once an update has
 * downloaded. It finds a parent for the snackbar by walking up from the activity's linearLayout
 * view. It then attaches an install action whose click goes to InstallClickListener, which asks
 * the activity's update manager to complete the update.
 */
package app.main;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import io.valnolix.radio.kg.MainActivity;
import io.valnolix.radio.kg.R;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSnackbarListener implements InstallStateUpdatedListener {
  public final MainActivity activity;

  @Override
  public void onStateUpdate(InstallState state) {
    Intrinsics.checkNotNullParameter(state, "it");
    // Only a downloaded update shows the snackbar; every other state is ignored.
    if (state.installStatus() == InstallStatus.DOWNLOADED) {
      MainActivity mainActivity = activity;
      // If this view is missing, the walk below starts at null and finds no container, so the
      // method throws IllegalArgumentException.
      View view = mainActivity.findViewById(R.id.linearLayout);
      String message = mainActivity.getString(R.string.update_downloaded);
      // Walk up to the nearest CoordinatorLayout or the content FrameLayout,
      // otherwise fall back to the outermost FrameLayout passed on the way.
      ViewGroup container = null;
      while (true) {
        if (view instanceof CoordinatorLayout) {
          container = (ViewGroup) view;
          break;
        }
        if (view instanceof FrameLayout) {
          if (view.getId() == android.R.id.content) {
            container = (ViewGroup) view;
            break;
          }
          // A FrameLayout that is not the content view is remembered, but the walk continues, so a
          // higher FrameLayout replaces it.
          container = (ViewGroup) view;
        }
        if (view != null) {
          ViewParent parent = view.getParent();
          // A parent that is not a View ends the walk with view set to null.
          view = parent instanceof View ? (View) parent : null;
        }
        if (view == null) {
          break;
        }
      }
      if (container != null) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or replaced, so the
        // install action stays available.
        Snackbar snackbar = Snackbar.make(container, message, Snackbar.LENGTH_INDEFINITE);
        String actionText = mainActivity.getString(R.string.installUpdates);
        InstallClickListener installListener = new InstallClickListener(mainActivity);
        snackbar.setAction(actionText, installListener);
        snackbar.setActionTextColor(Color.BLACK);
        snackbar.show();
        return;
      }
      throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
  }

  public UpdateSnackbarListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
