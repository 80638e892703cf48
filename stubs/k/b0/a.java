/*
 * Forwarder, not a stand-in: androidx.viewbinding.ViewBinding under its R8 name k.b0.a, whose one method R8 renamed to
 * a. The real getRoot hands on to a.
 */
package k.b0;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public interface a extends ViewBinding {
    View a();

    @Override
    default View getRoot() {
        return a();
    }
}
