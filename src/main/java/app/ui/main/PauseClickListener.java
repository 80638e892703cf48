package app.ui.main;

import android.view.View;

import com.google.android.playback.AppExtensionsKt;

import io.valnolix.radio.kg.R;
import io.valnolix.radio.kg.ui.main.MainFragment;

public final class PauseClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public PauseClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // The icon switches to the pause drawable before startPlayback runs, whatever state playback is in.
        this.mainFragment.viewBinding.panel.playButton.setImageResource(R.drawable.ic_small_pause);
        AppExtensionsKt.startPlayback();
    }
}
