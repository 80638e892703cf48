/*
 * Click handler that navigates from the main screen to the now-playing screen through the
 * fragment's NavController, using an action with no arguments.
 */
package app.ui.main;

import android.view.View;

import androidx.navigation.NavController;

import io.valnolix.radio.kg.R;
import io.valnolix.radio.kg.ui.main.MainFragment;

import androidx.navigation.ActionOnlyNavDirections;

public final class NowPlayClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public NowPlayClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment fragment = this.mainFragment;
        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_mainFragment_to_nowPlayFragment);
        NavController navController = fragment.navController;
        // With no NavController set on the fragment, the click is ignored.
        if (navController != null) {
            navController.navigate(directions);
        }
    }
}
