/*
 * Applies the language picked on the change-language screen: index 0 applies "en" when kyrgyzBtn
 * is checked, and index 1 applies "ru" when russianBtn is checked.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import app.ui.language.ChangeLanguageFragment;

public final class LanguageChoiceClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public LanguageChoiceClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (index != 0) {
            if (index == 1) {
                ChangeLanguageFragment changeLanguageFragment = (ChangeLanguageFragment) this.owner;
                RadioButton russianBtn = changeLanguageFragment.getBinding().russianBtn;
                // The checked state is read after the click has toggled the radio button, so an
                // unchecked button applies nothing.
                if (russianBtn.isChecked()) {
                    ChangeLanguageFragment.applyLanguage(changeLanguageFragment, "ru");
                    return;
                }
                return;
            }
            // Indices other than 0 and 1 throw a NullPointerException.
            throw null;
        }
        ChangeLanguageFragment changeLanguageFragment = (ChangeLanguageFragment) this.owner;
        RadioButton kyrgyzBtn = changeLanguageFragment.getBinding().kyrgyzBtn;
        if (kyrgyzBtn.isChecked()) {
            ChangeLanguageFragment.applyLanguage(changeLanguageFragment, "en");
        }
    }
}
