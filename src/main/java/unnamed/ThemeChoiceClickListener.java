/*
 * Applies the display mode picked on its screen: index 0 passes "1" to setDisplayMode when
 * darkModeBtn is checked, and index 1 passes "2" when lightModeBtn is checked.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import app.ui.display.DisplayModeFragment;

public final class ThemeChoiceClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public ThemeChoiceClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (index != 0) {
            if (index == 1) {
                DisplayModeFragment displayModeFragment = (DisplayModeFragment) this.owner;
                RadioButton lightModeBtn = displayModeFragment.getBinding().lightModeBtn;
                // Read after the click has toggled the button, so an unchecked button leaves the
                // mode unchanged.
                if (lightModeBtn.isChecked()) {
                    DisplayModeFragment.setDisplayMode(displayModeFragment, "2");
                    return;
                }
                return;
            }
            // Indices other than 0 and 1 throw a NullPointerException.
            throw null;
        }
        DisplayModeFragment displayModeFragment = (DisplayModeFragment) this.owner;
        RadioButton darkModeBtn = displayModeFragment.getBinding().darkModeBtn;
        if (darkModeBtn.isChecked()) {
            DisplayModeFragment.setDisplayMode(displayModeFragment, "1");
        }
    }
}
