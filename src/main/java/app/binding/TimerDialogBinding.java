/*
 * Binds the timer dialog layout: bind finds eight child views by ID under the given root in a
 * fixed order and throws naming the first that is absent. Otherwise it casts the root to
 * LinearLayout and builds the binding. The cancel icon, the remains text, the times list and the
 * tumbler switch are kept in fields with the root for callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.valnolix.radio.kg.R;

public final class TimerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView remains;

  @NonNull
  public final ListView times;

  @NonNull
  public final SwitchCompat tumbler;

  public TimerDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull CardView dlgCard, @NonNull TextView remains, @NonNull RelativeLayout timerContent,
      @NonNull ListView times, @NonNull TextView title, @NonNull LinearLayout titleContainer,
      @NonNull SwitchCompat tumbler) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.remains = remains;
    this.times = times;
    this.tumbler = tumbler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The card, content area, title and title container are checked the same way as the views kept
    // in fields, so any one of them missing also stops binding. id is set before each lookup so
    // the exception names the exact view, for example R.id.times when the list is the first one
    // not found.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dlg_card;
      CardView dlgCard = rootView.findViewById(id);
      if (dlgCard == null) {
        break missingId;
      }

      id = R.id.remains;
      TextView remains = rootView.findViewById(id);
      if (remains == null) {
        break missingId;
      }

      id = R.id.timer_content;
      RelativeLayout timerContent = rootView.findViewById(id);
      if (timerContent == null) {
        break missingId;
      }

      id = R.id.times;
      ListView times = rootView.findViewById(id);
      if (times == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tumbler;
      SwitchCompat tumbler = rootView.findViewById(id);
      if (tumbler == null) {
        break missingId;
      }

      // The cast is unchecked: a root that is not a LinearLayout throws ClassCastException even
      // after all eight lookups succeed.
      return new TimerDialogBinding((LinearLayout) rootView, cancel, dlgCard, remains,
          timerContent, times, title, titleContainer, tumbler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
