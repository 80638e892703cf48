/*
 * Wraps an inflated change-language dialog layout. bind looks up each required child by ID in a
 * fixed order and throws a NullPointerException naming the first one that is missing. Otherwise it
 * builds an instance whose fields expose the dialog's cancel icon, radio group and two language
 * buttons, and getRoot returns the top LinearLayout.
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
 * Holds the root view and the child views of the change language dialog layout.
 */
public final class ChangeLanguageDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView cancel;
    @NonNull
    public final RadioButton kyrgyzBtn;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton russianBtn;

    /**
     * bind passes the top view twice, as root and as rootLayout, and every argument is annotated
     * non-null.
     */
    public ChangeLanguageDialogBinding(@NonNull LinearLayout root, @NonNull ImageView cancel, @NonNull LinearLayout changeLanguageDlg, @NonNull LinearLayout rootLayout, @NonNull CardView dlgCard, @NonNull RadioButton kyrgyzBtn, @NonNull RadioGroup radioGroup, @NonNull RadioButton russianBtn) {
        this.root = root;
        this.cancel = cancel;
        this.kyrgyzBtn = kyrgyzBtn;
        this.radioGroup = radioGroup;
        this.russianBtn = russianBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ChangeLanguageDialogBinding bind(@NonNull View view) {
        // id is set just before each lookup, so when a lookup returns null it still holds that
        // view's ID. For example, a missing kyrgyz_btn leaves id as R.id.kyrgyz_btn, and the
        // message names that entry.
        int id;
        missingId:
        {
            id = R.id.cancel;
            ImageView cancel = view.findViewById(R.id.cancel);
            if (cancel != null) {
                id = R.id.change_language_dlg;
                LinearLayout changeLanguageDlg = view.findViewById(R.id.change_language_dlg);
                if (changeLanguageDlg != null) {
                    // The cast needs the passed view itself to be a LinearLayout. Any other type
                    // throws ClassCastException here, after the cancel and change_language_dlg
                    // lookups have already succeeded.
                    LinearLayout rootLayout = (LinearLayout) view;
                    id = R.id.dlg_card;
                    CardView dlgCard = view.findViewById(R.id.dlg_card);
                    if (dlgCard != null) {
                        id = R.id.kyrgyz_btn;
                        RadioButton kyrgyzBtn = view.findViewById(R.id.kyrgyz_btn);
                        if (kyrgyzBtn != null) {
                            id = R.id.radio_group;
                            RadioGroup radioGroup = view.findViewById(R.id.radio_group);
                            if (radioGroup != null) {
                                id = R.id.russian_btn;
                                RadioButton russianBtn = view.findViewById(R.id.russian_btn);
                                if (russianBtn != null) {
                                    return new ChangeLanguageDialogBinding((LinearLayout) view, cancel, changeLanguageDlg, rootLayout, dlgCard, kyrgyzBtn, radioGroup, russianBtn);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
