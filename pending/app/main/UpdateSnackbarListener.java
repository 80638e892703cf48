package app.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import io.valnolix.radio.kg.MainActivity;
import io.valnolix.radio.kg.R;

import l.b.b.d.y.o_2;
import l.b.b.d.y.p_2;

import o.i.b.g;

public final class UpdateSnackbarListener implements l.b.b.e.a.d.a {
  public final MainActivity activity;

  @Override
  public void a(Object obj) {
    InstallState state = (InstallState) obj;
    g.e(state, "it");
    // Only state code 11 shows the snackbar; every other state is ignored. A non-InstallState
    // argument fails the cast above with ClassCastException.
    if (state.c() == 11) {
      MainActivity mainActivity = activity;
      int i = MainActivity.updateRequestCode;
      // If this view is missing, the walk below ends at once with no container and the method
      // throws.
      View view = mainActivity.findViewById(R.id.linearLayout);
      String string = mainActivity.getString(R.string.update_downloaded);
      int[] styleAttrs = Snackbar.t;
      // Walk up to the nearest CoordinatorLayout or the content FrameLayout,
      // otherwise fall back to the outermost FrameLayout passed on the way.
      ViewGroup container = null;
      while (true) {
        if (view instanceof CoordinatorLayout) {
          container = (ViewGroup) view;
          break;
        }
        if (view instanceof FrameLayout) {
          if (view.getId() == android.R.id.content) {
            container = (ViewGroup) view;
            break;
          }
          // A FrameLayout that is not the content view is kept as a fallback, but the walk goes
          // on, so a higher match replaces it.
          container = (ViewGroup) view;
        }
        if (view != null) {
          ViewParent parent = view.getParent();
          view = parent instanceof View ? (View) parent : null;
        }
        if (view == null) {
          break;
        }
      }
      // The container stays null only when neither layout type appears between the start view and
      // the root.
      if (container != null) {
        Context context = container.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Snackbar.t);
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        // The TypedArray is recycled right after its two ids are read and is not touched again.
        obtainStyledAttributes.recycle();
        // The mtrl layout is chosen only when both attributes resolve; -1 is the not-found default
        // for either id.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId != -1) && (resourceId2 != -1) ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, container, false);
        Snackbar snackbar = new Snackbar(context, container, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(string);
        snackbar.e = -2;
        String string2 = mainActivity.getString(R.string.installUpdates);
        InstallClickListener installListener = new InstallClickListener(mainActivity);
        TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
        // An empty action label hides the action (8 is View.GONE) and drops its click listener;
        // otherwise it is shown (0 is View.VISIBLE) and wired to start the install.
        if (TextUtils.isEmpty(string2)) {
          actionView.setVisibility(8);
          actionView.setOnClickListener(null);
          snackbar.s = false;
        } else {
          snackbar.s = true;
          actionView.setVisibility(0);
          actionView.setText(string2);
          actionView.setOnClickListener(new o_2(snackbar, installListener));
        }
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(-16777216);
        p_2 manager = p_2.b();
        int duration = snackbar.i();
        p_2.b callback = snackbar.n;
        // Every read and write of manager.c and manager.d here happens under the lock on
        // manager.a, so the check and the update form one step.
        synchronized (manager.a) {
          if (manager.c(callback)) {
            p_2.c record = manager.c;
            record.b = duration;
            manager.b.removeCallbacksAndMessages(record);
            manager.g(manager.c);
          } else {
            if (manager.d(callback)) {
              manager.d.b = duration;
            } else {
              manager.d = new p_2.c(duration, callback);
            }
            p_2.c current = manager.c;
            if (current == null || !manager.a(current, 4)) {
              manager.c = null;
              manager.h();
            }
          }
        }
        return;
      }
      throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
  }

  public UpdateSnackbarListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
