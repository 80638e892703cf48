/*
 * Handles the main toolbar's menu. Two items swap R.id.container to the display mode or language
 * screen, one opens the app's store page, one shares a download link, and one opens the timer
 * screen. Returning true marks the click as handled; any other item returns false so another
 * handler may take it.
 */
package app.ui.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.ui.display.DisplayModeFragment;
import app.ui.language.ChangeLanguageFragment;

import io.valnolix.radio.kg.R;
import io.valnolix.radio.kg.ui.main.MainFragment;
import io.valnolix.radio.kg.ui.timer.TimerFragment;
import io.valnolix.radio.kg.util.ExtensionsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final MainFragment mainFragment;

    public ToolbarMenuListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        MainFragment fragment = this.mainFragment;
        switch (it.getItemId()) {
            case R.id.toolbar_change_display_mode:
                // Each click builds a fresh screen instance for R.id.container.
                ExtensionsKt.replaceFragment(fragment, R.id.container, new DisplayModeFragment());
                return true;
            case R.id.toolbar_change_language:
                ExtensionsKt.replaceFragment(fragment, R.id.container, new ChangeLanguageFragment());
                return true;
            case R.id.toolbar_rate_us:
                Activity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                String packageName = activity.getPackageName();
                // The store link is built from the package name at run time, so it follows the
                // installed application id.
                String marketUrl = "market://details?id=" + packageName;
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market scheme, which sends control to the fallback below.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl)));
                } catch (ActivityNotFoundException e) {
                    // no store app installed: open the download link instead
                    Activity currentActivity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(currentActivity, "requireActivity()");
                    // download_link is a format string that takes the package name as its
                    // argument. If nothing handles that link either, the exception propagates out
                    // of the listener.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fragment.getString(R.string.download_link, currentActivity.getPackageName()))));
                }
                return true;
            case R.id.toolbar_share:
                Objects.requireNonNull(fragment);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                Activity shareActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(shareActivity, "requireActivity()");
                String downloadLink = fragment.getString(R.string.download_link, shareActivity.getPackageName());
                // The shared text is the share_app string with the formatted download link
                // substituted in.
                intent.putExtra("android.intent.extra.TEXT", fragment.getString(R.string.share_app, downloadLink));
                intent.setType("text/plain");
                // createChooser shows the system picker each time, titled with the share string.
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share)));
                return true;
            case R.id.toolbar_timer:
                TimerFragment timerFragment = new TimerFragment();
                // The timer screen gets an empty argument Bundle rather than none.
                timerFragment.setArguments(new Bundle());
                ExtensionsKt.replaceFragment(fragment, R.id.container, timerFragment);
                return true;
            default:
                return false;
        }
    }
}
