/*
 * Screen for choosing the display mode, backed by a value stored in PrefsStore. onViewReady wires
 * the cancel button to BackClickListener and the dark and light buttons to
 * ThemeChoiceClickListener, and onNavigationReady checks the radio button that matches the stored
 * mode. setDisplayMode saves a new mode, closes the screen, applies the mode read back from
 * storage and recreates the activity.
 */
package app.ui.display;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.FragmentChangeDisplayModeBinding;
import app.settings.PrefsStore;
import app.settings.SettingsHelper;
import app.fragment.ViewBindingFragment;

import io.valnolix.radio.kg.App;
import io.valnolix.radio.kg.R;

import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ThemeChoiceClickListener;

public final class DisplayModeFragment extends ViewBindingFragment<FragmentChangeDisplayModeBinding> {
    public static final int DEFAULT_MODE = 0;

    /**
     * The mode is saved before it is read back through getDisplayMode, so applyDisplayMode sees
     * the new value; with no PrefsStore nothing is saved or applied, but the screen still closes
     * and the activity is still recreated.
     */
    public static final void setDisplayMode(DisplayModeFragment fragment, String newMode) {
        Objects.requireNonNull(fragment);
        PrefsStore prefsStore = App.prefsStore;

        if (prefsStore != null) {
            Intrinsics.checkNotNullParameter(newMode, "displayMode");
            // The preference key is resolved from a string resource through the App instance on
            // every call.
            String key = App.getInstance().getString(R.string.display_mode_key);
            Intrinsics.checkNotNullExpressionValue(key, "getInstance().getString(R.string.display_mode_key)");
            prefsStore.putString(key, newMode);
        }

        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        activity.getSupportFragmentManager().popBackStack();

        String displayMode = prefsStore != null ? prefsStore.getDisplayMode() : null;
        if (displayMode != null) {
            SettingsHelper.applyDisplayMode(displayMode);
        }

        // Runs after the mode is applied, so the activity is rebuilt under the new setting.
        fragment.requireActivity().recreate();
    }

    @Override
    public FragmentChangeDisplayModeBinding bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentChangeDisplayModeBinding bind = FragmentChangeDisplayModeBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "FragmentChangeDisplayModeBinding.bind(view)");
        return bind;
    }

    @Override
    public FragmentChangeDisplayModeBinding inflateBinding(LayoutInflater layoutInflater,
                                 ViewGroup viewGroup,
                                 Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with attachToRoot false, so the view is not added to the container here and the
        // fragment framework attaches it.
        FragmentChangeDisplayModeBinding inflate = FragmentChangeDisplayModeBinding.bind(layoutInflater.inflate(R.layout.fragment_change_display_mode, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentChangeDisplayMod\u2026flater, container, false)");
        return inflate;
    }

    @Override
    public void onViewReady() {
        this.getBinding().cancel.setOnClickListener(new BackClickListener(this));
        this.getBinding().darkModeBtn.setOnClickListener(new ThemeChoiceClickListener(0, this));
        this.getBinding().lightModeBtn.setOnClickListener(new ThemeChoiceClickListener(1, this));
    }

    @Override
    public void onNavigationReady() {
        PrefsStore prefsStore = App.prefsStore;
        String displayMode = prefsStore != null ? prefsStore.getDisplayMode() : null;
        if (displayMode != null) {
            // Switching on hashCode and then calling equals matches the strings "1", "2" and "3",
            // whose hash codes are 49, 50 and 51; any other stored value leaves every button
            // unchecked.
            switch (displayMode.hashCode()) {
                case 49:
                    if (displayMode.equals("1")) {
                        this.getBinding().radioGroup.check(R.id.dark_mode_btn);
                    }
                    break;
                case 50:
                    if (displayMode.equals("2")) {
                        this.getBinding().radioGroup.check(R.id.light_mode_btn);
                    }
                    break;
                case 51:
                    // Mode "3" has no button of its own, so whichever button matches the current
                    // night setting in the activity's configuration is checked instead.
                    if (displayMode.equals("3")) {
                        final FragmentActivity activity = this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        final Resources resources = activity.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "requireActivity().resources");
                        // follow the system night mode
                        if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                            this.getBinding().radioGroup.check(R.id.light_mode_btn);
                        } else {
                            this.getBinding().radioGroup.check(R.id.dark_mode_btn);
                        }
                    }
                    break;
            }
        }
    }
}
