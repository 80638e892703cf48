/*
 * Thin wrapper over one private SharedPreferences file named prefs_shared, opened once in the
 * constructor and shared by every getter and setter. The display-mode and locale methods use keys
 * read from string resources through App.getInstance(); the other methods take the key from the
 * caller. Writes go through apply, so they update memory at once and reach disk in the background.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import io.valnolix.radio.kg.App;
import io.valnolix.radio.kg.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {
  public SharedPreferences prefs;

  public final String getDisplayMode() {
    String key = App.getInstance().getString(R.string.display_mode_key);
    Intrinsics.checkNotNullExpressionValue(key, "getInstance().getString(R.string.display_mode_key)");
    Intrinsics.checkNotNullParameter(key, "key");
    // Falls back to "3" when unset, a value that applyDisplayMode in SettingsHelper leaves without
    // effect.
    return prefs.getString(key, "3");
  }

  public final String getLocale() {
    String key = App.getInstance().getString(R.string.locale_key);
    Intrinsics.checkNotNullExpressionValue(key, "getInstance().getString(R.string.locale_key)");
    Intrinsics.checkNotNullParameter(key, "key");
    // Returns the marker "not-set" when setLocale has never stored a language.
    return prefs.getString(key, "not-set");
  }

  public PrefsStore(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    SharedPreferences sharedPreferences = context.getSharedPreferences("prefs_shared", Context.MODE_PRIVATE);
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026d\", Context.MODE_PRIVATE)");
    prefs = sharedPreferences;
  }

  public final boolean getBoolean(String key, boolean defaultValue) {
    Intrinsics.checkNotNullParameter(key, "key");
    return prefs.getBoolean(key, defaultValue);
  }

  public final int getInt(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    // A missing key reads as 0, the same as a stored 0.
    return prefs.getInt(key, 0);
  }

  public final void putBoolean(String key, boolean value) {
    Intrinsics.checkNotNullParameter(key, "key");
    prefs.edit().putBoolean(key, value).apply();
  }

  public final void putInt(String key, int value) {
    Intrinsics.checkNotNullParameter(key, "key");
    prefs.edit().putInt(key, value).apply();
  }

  public final void setLocale(String language) {
    Intrinsics.checkNotNullParameter(language, "language");
    String key = App.getInstance().getString(R.string.locale_key);
    Intrinsics.checkNotNullExpressionValue(key, "getInstance().getString(R.string.locale_key)");
    // Stored under the same resource key that getLocale reads, so getLocale returns this language
    // afterwards.
    putString(key, language);
  }

  /**
   * A missing key reads as 0.
   */
  public final long getLong(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return prefs.getLong(key, 0L);
  }

  public final void putLong(String key, long value) {
    Intrinsics.checkNotNullParameter(key, "key");
    prefs.edit().putLong(key, value).apply();
  }

  public final void putString(String key, String value) {
    Intrinsics.checkNotNullParameter(key, "key");
    // A null value is rejected here rather than stored, so this method cannot remove a key.
    Intrinsics.checkNotNullParameter(value, "value");
    prefs.edit().putString(key, value).apply();
  }
}
