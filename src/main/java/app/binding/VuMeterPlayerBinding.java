/*
 * Holds the views of a player bar with a VU meter: the root, artwork container, logo, play and
 * stop buttons, progress bar, title, subtitle and time text, and the meter view. It has no bind
 * method, so the caller supplies every view to the constructor, which keeps them in public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

public final class VuMeterPlayerBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout artworkContainer;

  @NonNull
  public final RelativeLayout clickArea;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VuMeterView vuMeter;

  /**
   * Parameter order differs from field order: the logo comes second and the controls container
   * seventh, so arguments must follow this list rather than the fields.
   */
  public VuMeterPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout playerController, @NonNull RelativeLayout artworkContainer,
      @NonNull ImageView playButton, @NonNull ImageView stopButton,
      @NonNull RelativeLayout controlsContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull VuMeterView vuMeter) {
    this.rootView = rootView;
    this.logo = logo;
    this.artworkContainer = artworkContainer;
    this.playButton = playButton;
    this.stopButton = stopButton;
    // The view passed as controlsContainer is exposed as clickArea, and progressBar as
    // progressbar, so code using these fields refers to those constructor arguments.
    this.clickArea = controlsContainer;
    this.progressbar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.vuMeter = vuMeter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
