package unnamed;

import android.view.View;
import android.widget.RadioButton;

import app.binding.ChangeLanguageDialogBinding;
import app.fragment.ViewBindingFragment;
import app.ui.language.ChangeLanguageFragment;

/**
 * owner must be a ChangeLanguageFragment. Index 0 reads kyrgyzBtn and 1 reads russianBtn; any
 * other index throws NullPointerException.
 */
public final class LanguageChoiceClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public LanguageChoiceClickListener(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                ViewBindingFragment changeLanguageFragment = (ChangeLanguageFragment) this.owner;
                int i2 = ChangeLanguageFragment.DEFAULT_MODE;
                RadioButton radioButton = ((ChangeLanguageDialogBinding) changeLanguageFragment.getBinding()).russianBtn;
                // The language is applied only if the button is checked, so clicking an unchecked
                // button does nothing.
                if (radioButton.isChecked()) {
                    ChangeLanguageFragment.applyLanguage((ChangeLanguageFragment) this.owner, "ru");
                    return;
                }
                return;
            }
            throw null;
        }
        ViewBindingFragment changeLanguageFragment2 = (ChangeLanguageFragment) this.owner;
        int i3 = ChangeLanguageFragment.DEFAULT_MODE;
        RadioButton radioButton2 = ((ChangeLanguageDialogBinding) changeLanguageFragment2.getBinding()).kyrgyzBtn;
        if (radioButton2.isChecked()) {
            ChangeLanguageFragment.applyLanguage((ChangeLanguageFragment) this.owner, "en");
        }
    }
}
