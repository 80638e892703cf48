/*
 * Holds launch-counting state computed once when the class is first loaded, plus helpers that
 * apply a locale and a night-mode setting. The static block reads counters from App.prefsStore,
 * advances or resets the app_open count, and sets showPrompt. Every store access is skipped when
 * App.prefsStore is null, which leaves the counter fields null and showPrompt false.
 */
package app.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import io.valnolix.radio.kg.App;

import java.util.Locale;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsHelper {
  public static final Integer appOpenCount;
  public static final Boolean thirdTime;
  public static final Boolean thirdTimeOpen;
  /**
   * True only on the class load that finds app_open at 2.
   */
  public static final boolean showPrompt;

  static {
    PrefsStore store = App.prefsStore;
    if (store != null) {
      store.getInt("launch_date");
    }
    store = App.prefsStore;
    // Null when App.prefsStore is not yet set, which also makes the block below skip every write.
    appOpenCount = store != null ? Integer.valueOf(store.getInt("app_open")) : null;
    store = App.prefsStore;
    thirdTime = store != null ? Boolean.valueOf(store.getBoolean("THIRD TIME", false)) : null;
    store = App.prefsStore;
    thirdTimeOpen = store != null ? Boolean.valueOf(store.getBoolean("THIRD TIME OPEN", true)) : null;
    boolean showPromptNow = false;
    // The counter is reset once it reaches 2; otherwise it is incremented
    if (appOpenCount == null || appOpenCount.intValue() != 2 || appOpenCount != null && appOpenCount.intValue() == 0) {
      if (appOpenCount != null) {
        store = App.prefsStore;
        if (store != null) {
          store.putInt("app_open", appOpenCount.intValue() + 1);
        }
      }
    } else {
      store = App.prefsStore;
      if (store != null) {
        store.putInt("launch_date", 0);
      }
      store = App.prefsStore;
      if (store != null) {
        store.putInt("app_open", 0);
      }
      showPromptNow = true;
    }
    showPrompt = showPromptNow;
  }

  /**
   * Changes the configuration of the context's own Resources in place. The language is persisted
   * only when prefsStore exists.
   */
  public static final void setAppLocale(Context context, String lang) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(lang, "lang");
    Locale locale = new Locale(lang);
    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "res");
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    Configuration configuration = resources.getConfiguration();
    configuration.locale = locale;
    // updateConfiguration rewrites this Resources object, so strings fetched from it afterwards
    // use the new language.
    resources.updateConfiguration(configuration, displayMetrics);
    PrefsStore store = App.prefsStore;
    if (store != null) {
      store.setLocale(lang);
    }
  }

  // "1" selects night mode 2, "2" selects night mode 1; other values change nothing
  public static final void applyDisplayMode(String displayMode) {
    int nightMode;
    Intrinsics.checkNotNullParameter(displayMode, "displayMode");
    int hashCode = displayMode.hashCode();
    // A one-character string's hashCode is its character code, so 49 and 50 select "1" and "2",
    // and equals confirms the match.
    if (hashCode != 49) {
      if (hashCode == 50 && displayMode.equals("2")) {
        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
      } else {
        return;
      }
    } else if (displayMode.equals("1")) {
      nightMode = AppCompatDelegate.MODE_NIGHT_YES;
    } else {
      return;
    }
    AppCompatDelegate.setDefaultNightMode(nightMode);
  }
}
