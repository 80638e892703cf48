/*
 * Connects the change display mode dialog layout to code. bind looks up each required child of an
 * inflated root by id and passes them to the constructor, which keeps the cancel icon, both mode
 * buttons and their radio group in public fields. getRoot returns the root LinearLayout. If any
 * child lookup fails, bind throws instead of returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.valnolix.radio.kg.R;

/**
 * Holds the root view and the child views of the change display mode dialog layout.
 */
public final class FragmentChangeDisplayModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView cancel;
    @NonNull
    public final RadioButton darkModeBtn;
    @NonNull
    public final RadioButton lightModeBtn;
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * changeDisplayModeDlg, rootLayout and dlgCard are accepted but not stored, so bind only
     * checks that they exist.
     */
    public FragmentChangeDisplayModeBinding(@NonNull LinearLayout root, @NonNull ImageView cancel, @NonNull LinearLayout changeDisplayModeDlg, @NonNull LinearLayout rootLayout, @NonNull RadioButton darkModeBtn, @NonNull CardView dlgCard, @NonNull RadioButton lightModeBtn, @NonNull RadioGroup radioGroup) {
        this.root = root;
        this.cancel = cancel;
        this.darkModeBtn = darkModeBtn;
        this.lightModeBtn = lightModeBtn;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentChangeDisplayModeBinding bind(@NonNull View view) {
        int id;
        // Each step sets id before its lookup. When a lookup returns null, control falls out of
        // this labelled block, and id then names the missing view.
        missingId:
        {
            id = R.id.cancel;
            ImageView cancel = view.findViewById(R.id.cancel);
            if (cancel != null) {
                id = R.id.change_display_mode_dlg;
                LinearLayout changeDisplayModeDlg = view.findViewById(R.id.change_display_mode_dlg);
                if (changeDisplayModeDlg != null) {
                    // This is the root view itself, not a child lookup; a root that is not a
                    // LinearLayout makes this cast throw ClassCastException.
                    LinearLayout rootLayout = (LinearLayout) view;
                    id = R.id.dark_mode_btn;
                    RadioButton darkModeBtn = view.findViewById(R.id.dark_mode_btn);
                    if (darkModeBtn != null) {
                        id = R.id.dlg_card;
                        CardView dlgCard = view.findViewById(R.id.dlg_card);
                        if (dlgCard != null) {
                            id = R.id.light_mode_btn;
                            RadioButton lightModeBtn = view.findViewById(R.id.light_mode_btn);
                            if (lightModeBtn != null) {
                                id = R.id.radio_group;
                                RadioGroup radioGroup = view.findViewById(R.id.radio_group);
                                if (radioGroup != null) {
                                    return new FragmentChangeDisplayModeBinding((LinearLayout) view, cancel, changeDisplayModeDlg, rootLayout, darkModeBtn, dlgCard, lightModeBtn, radioGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its full resource name, in the form package:type/entry, for the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
