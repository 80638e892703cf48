/*
 * Shows the fragment's progress view when the value is TRUE and hides it otherwise.
 */
package app.ui.radio;

import io.valnolix.radio.kg.ui.radio.RadioFragment;
import io.valnolix.radio.kg.util.ExtensionsKt;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class ProgressObserver implements Observer<Boolean> {

	public final RadioFragment fragment;

	public ProgressObserver(RadioFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onChanged(Boolean it) {
		// Objects.equals treats a null value as not TRUE, so null hides the progress view.
		if(Objects.equals(it, Boolean.TRUE)) {
			ExtensionsKt.showView(fragment.getBinding().progress);
		} else {
			ExtensionsKt.hideView(fragment.getBinding().progress);
		}
	}
}
