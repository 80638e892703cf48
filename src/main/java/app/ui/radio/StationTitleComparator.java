package app.ui.radio;

import io.valnolix.radio.kg.App;
import io.valnolix.radio.kg.models.Station;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 *
 * Orders stations by their title in the current language
 */
public final class StationTitleComparator<T> implements Comparator<T> {

	/**
	 * Both arguments must be Station, since T is cast.
	 */
	@Override public final int compare(T first, T second) {
		// Both titles are looked up with the same locale; without prefsStore the key is null.
		return ComparisonsKt.compareValues(((Station)first).getTitle().get(App.prefsStore!=null?App.prefsStore.getLocale():null), ((Station)second).getTitle().get(App.prefsStore!=null?App.prefsStore.getLocale():null));
	}
}
