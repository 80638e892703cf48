/*
 * Binds the empty-favourites layout: bind looks up seven child views by ID under the given root,
 * stops at the first one that is absent and throws naming it, and otherwise casts the root to
 * ConstraintLayout and builds the binding. The root, the container, the progress bar and the
 * station list are kept in fields for callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.valnolix.radio.kg.R;

public final class EmptyFavStationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyFavStationsContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerStations;

  public EmptyFavStationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyFavStationsContainer, @NonNull ImageView imageView2,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerStations,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.emptyFavStationsContainer = emptyFavStationsContainer;
    this.progress = progress;
    this.recyclerStations = recyclerStations;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFavStationsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this labelled block.
    // The statements after it then report whichever view was missing first in lookup order. For
    // example, if progress and textView are both absent, only progress is named.
    missingId: {
      id = R.id.empty_fav_stations_container;
      ConstraintLayout emptyFavStationsContainer = rootView.findViewById(id);
      if (emptyFavStationsContainer == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_stations;
      RecyclerView recyclerStations = rootView.findViewById(id);
      if (recyclerStations == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of another type fails here
      // with ClassCastException after every child was found.
      return new EmptyFavStationsBinding((ConstraintLayout) rootView, emptyFavStationsContainer,
          imageView2, progress, recyclerStations, textView, textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
