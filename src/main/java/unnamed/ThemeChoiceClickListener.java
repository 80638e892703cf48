package unnamed;

import android.view.View;
import android.widget.RadioButton;

import app.binding.FragmentChangeDisplayModeBinding;
import app.fragment.ViewBindingFragment;
import app.ui.display.DisplayModeFragment;

/**
 * owner must be a DisplayModeFragment or the cast fails. Index 0 reads darkModeBtn and 1 reads
 * lightModeBtn; any other index throws NullPointerException.
 */
public final class ThemeChoiceClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public ThemeChoiceClickListener(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                ViewBindingFragment displayModeFragment = (DisplayModeFragment) this.owner;
                int i2 = DisplayModeFragment.DEFAULT_MODE;
                RadioButton radioButton = ((FragmentChangeDisplayModeBinding) displayModeFragment.getBinding()).lightModeBtn;
                // The mode changes only if the button is checked, so clicking an unchecked button
                // does nothing. Light passes "2" and dark passes "1".
                if (radioButton.isChecked()) {
                    DisplayModeFragment.setDisplayMode((DisplayModeFragment) this.owner, "2");
                    return;
                }
                return;
            }
            throw null;
        }
        ViewBindingFragment displayModeFragment2 = (DisplayModeFragment) this.owner;
        int i3 = DisplayModeFragment.DEFAULT_MODE;
        RadioButton radioButton2 = ((FragmentChangeDisplayModeBinding) displayModeFragment2.getBinding()).darkModeBtn;
        if (radioButton2.isChecked()) {
            DisplayModeFragment.setDisplayMode((DisplayModeFragment) this.owner, "1");
        }
    }
}
