/*
 * Binds the rate dialog layout: bind looks up four child views by ID beneath the given root and
 * throws with the first missing view's resource name. Otherwise it casts the root to LinearLayout
 * and builds the binding. The cancel icon, the result action text and the send-email action are
 * kept in fields alongside the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.valnolix.radio.kg.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancelDialog;

  @NonNull
  public final TextView rateDlgResAction;

  @NonNull
  public final TextView sendEmailAction;

  public RateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelDialog,
      @NonNull TextView rateDlgResAction, @NonNull LinearLayout rateDlgResult,
      @NonNull LinearLayout rootLayout, @NonNull TextView sendEmailAction) {
    this.rootView = rootView;
    this.cancelDialog = cancelDialog;
    this.rateDlgResAction = rateDlgResAction;
    this.sendEmailAction = sendEmailAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block, leaving id on the view that failed so the code after
    // it can name it.
    missingId: {
      id = R.id.cancel_dialog;
      ImageView cancelDialog = rootView.findViewById(id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.rate_dlg_res_action;
      TextView rateDlgResAction = rootView.findViewById(id);
      if (rateDlgResAction == null) {
        break missingId;
      }

      id = R.id.rate_dlg_result;
      LinearLayout rateDlgResult = rootView.findViewById(id);
      if (rateDlgResult == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no lookup is made for it and it can never be
      // reported as missing. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.send_email_action;
      TextView sendEmailAction = rootView.findViewById(id);
      if (sendEmailAction == null) {
        break missingId;
      }

      return new RateDialogBinding((LinearLayout) rootView, cancelDialog, rateDlgResAction,
          rateDlgResult, rootLayout, sendEmailAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
