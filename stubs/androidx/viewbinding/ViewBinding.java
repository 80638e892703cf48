/*
 * Stand-in for AndroidX's ViewBinding interface (androidx.viewbinding is served by no registry here): what the app's
 * binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
