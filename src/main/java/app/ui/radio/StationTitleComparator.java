package app.ui.radio;

import io.valnolix.radio.kg.App;
import io.valnolix.radio.kg.models.Station;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 *
 * Orders stations by their title in the current language
 */
public final class StationTitleComparator implements Comparator<Station> {

	/**
	 * Both arguments are stations, compared by their titles.
	 */
	@Override public final int compare(Station first, Station second) {
		// Both titles are looked up with the same locale; without prefsStore the key is null.
		return ComparisonsKt.compareValues(first.getTitle().get(App.prefsStore!=null?App.prefsStore.getLocale():null), second.getTitle().get(App.prefsStore!=null?App.prefsStore.getLocale():null));
	}
}
