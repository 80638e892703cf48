package app.main;

import android.view.View;

import io.valnolix.radio.kg.MainActivity;

/**
 * Action handler for the update snackbar.
 */
public final class InstallClickListener implements View.OnClickListener {
  public final MainActivity activity;

  @Override
  public final void onClick(View view) {
    // Each click asks the activity's app update manager to complete the update again.
    activity.getAppUpdateManager().completeUpdate();
  }

  public InstallClickListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
