/*
 * Screen for picking the app language with a Kyrgyz and a Russian button. Once the binding is
 * ready, onViewReady wires cancel to BackClickListener and the two buttons to
 * LanguageChoiceClickListener. onNavigationReady then reads the stored locale from App.prefsStore
 * and checks the matching radio button. The static applyLanguage saves a chosen locale, recreates
 * the activity and pops the back stack.
 */
package app.ui.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ChangeLanguageDialogBinding;
import app.settings.PrefsStore;
import app.fragment.ViewBindingFragment;

import io.valnolix.radio.kg.App;
import io.valnolix.radio.kg.R;

import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import unnamed.LanguageChoiceClickListener;

public final class ChangeLanguageFragment extends ViewBindingFragment<ChangeLanguageDialogBinding> {
    public static final int DEFAULT_MODE = 0;

    /**
     * The locale is saved before recreate so the rebuilt activity can see it. With no PrefsStore
     * nothing is saved, but the activity is still recreated and the back stack still popped.
     */
    public static final void applyLanguage(final ChangeLanguageFragment fragment, String language) {
        Objects.requireNonNull(fragment);
        PrefsStore prefsStore = App.prefsStore;
        if (prefsStore != null) {
            prefsStore.setLocale(language);
        }
        fragment.requireActivity().recreate();
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override 
    public ChangeLanguageDialogBinding bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ChangeLanguageDialogBinding bind = ChangeLanguageDialogBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "FragmentChangeLanguageBinding.bind(view)");
        return bind;
    }

    @Override
    public ChangeLanguageDialogBinding inflateBinding(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false so the fragment framework attaches the view itself;
        // bind then resolves the child views from it.
        ChangeLanguageDialogBinding inflate = ChangeLanguageDialogBinding.bind(layoutInflater.inflate(R.layout.fragment_change_language, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentChangeLanguageBi\u2026flater, container, false)");
        return inflate;
    }

    @Override
    public void onViewReady() {
        getBinding().cancel.setOnClickListener(new BackClickListener(this));
        getBinding().kyrgyzBtn.setOnClickListener(new LanguageChoiceClickListener(0, this));
        getBinding().russianBtn.setOnClickListener(new LanguageChoiceClickListener(1, this));
    }

    @Override
    public void onNavigationReady() {
        String locale;
        PrefsStore prefsStore = App.prefsStore;
        if (prefsStore != null) {
            locale = prefsStore.getLocale();
        } else {
            locale = null;
        }
        if (locale != null) {
            // String-switch pattern: the hash is a quick filter and equals confirms it. 3241 is
            // "en".hashCode() (101*31+110) and 3651 is "ru".hashCode() (114*31+117). A stored "en"
            // checks the Kyrgyz button and "ru" the Russian one, while null or any other locale
            // leaves the group unchanged.
            int hashCode = locale.hashCode();
            if (hashCode != 3241) {
                if (hashCode == 3651 && locale.equals("ru")) {
                    getBinding().radioGroup.check(R.id.russian_btn);
                }
            } else if (locale.equals("en")) {
                getBinding().radioGroup.check(R.id.kyrgyz_btn);
            }
        }
    }
}
