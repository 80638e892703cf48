/*
 * Once an ad has loaded, this listener turns the fragment's ViewAnimator to its next child with a
 * two-stage 3D flip. onAdLoaded takes the flipper from the fragment's binding and calls flip with
 * RIGHT_LEFT. flip reverses that direction when the index wraps back to the start. It then builds
 * an outgoing turn and a delayed incoming turn around the current view's center and installs both
 * on the animator. Only then does it call showNext, because ViewAnimator applies the in and out
 * animations while it switches children.
 */
package app.ui.nowplay;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ViewAnimator;

import com.google.android.gms.ads.AdListener;

import io.valnolix.radio.kg.ui.anim.AnimationFactory;
import io.valnolix.radio.kg.ui.anim.FlipAnimation;
import io.valnolix.radio.kg.ui.now_play.NowPlayFragment;

/**
 * Listener that flips the view animator to its next child
 */
public final class FlipViewAnimator extends AdListener {

    /**
     * Fragment whose binding supplies the flipper on every ad load.
     */
    public final NowPlayFragment fragment;

    public FlipViewAnimator(NowPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onAdLoaded() {
        flip(NowPlayFragment.getBinding(fragment).flipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
    }

    private void flip(ViewAnimator viewFlipper, AnimationFactory.FlipDirection direction) {
        // Get current view and next view starting from zero
        View viewOut = viewFlipper.getCurrentView();
        // Wraps around the children: with 3 children and child 2 shown, (2 + 1) % 3 gives 0. A
        // child count of zero makes the int modulo throw ArithmeticException.
        int nextChild = (viewFlipper.getDisplayedChild() + 1) % viewFlipper.getChildCount();
        viewFlipper.getChildAt(nextChild);
        // Set flip direction
        if (nextChild < viewFlipper.getDisplayedChild())
            direction = AnimationFactory.FlipDirection.LEFT_RIGHT;
        // Build anim set for on going view and next view
        Animation[] flipAnimations = new Animation[2];
        // The pivot is the middle of the outgoing view; a view that has not been laid out yet has
        // size 0, so the pivot ends up at its corner.
        float centerX = viewOut.getWidth() / 2f;
        float centerY = viewOut.getHeight() / 2f;

        int outOrdinal = direction.ordinal();
        // Ordinal 0 turns the outgoing view to 90 degrees, ordinal 1 to -90, and any other ordinal
        // to 0, which means no turn.
        float outDegrees = outOrdinal != 0 ? (outOrdinal != 1 ? 0f : -90f) : 90f;
        Animation outFlip = new FlipAnimation(0f, outDegrees, centerX, centerY, 0.75f,
                FlipAnimation.ScaleUpDownEnum.SCALE_DOWN);
        outFlip.setDuration(500L);
        // Keeps the outgoing view at its final angle; without this it would snap back to flat at
        // the end of the animation.
        outFlip.setFillAfter(true);
        outFlip.setInterpolator(new AccelerateInterpolator());
        AnimationSet outSet = new AnimationSet(true);
        outSet.addAnimation(outFlip);
        flipAnimations[0] = outSet;

        int inOrdinal = direction.ordinal();
        // Mirrors the outgoing angles (ordinal 0 starts at -90, ordinal 1 at 90), so the incoming
        // view carries on the same rotation back to 0.
        float inDegrees = inOrdinal != 0 ? (inOrdinal != 1 ? 0f : 90f) : -90f;
        Animation inFlip = new FlipAnimation(inDegrees, 0f, centerX, centerY, 0.75f,
                FlipAnimation.ScaleUpDownEnum.SCALE_UP);
        inFlip.setDuration(500L);
        inFlip.setFillAfter(true);
        inFlip.setInterpolator(new AccelerateInterpolator());
        // The incoming view starts after the outgoing one has turned away
        inFlip.setStartOffset(500L);
        AnimationSet inSet = new AnimationSet(true);
        inSet.addAnimation(inFlip);
        flipAnimations[1] = inSet;

        // The out animation is played on the child being hidden and the in animation on the child
        // being shown.
        viewFlipper.setOutAnimation(flipAnimations[0]);
        viewFlipper.setInAnimation(flipAnimations[1]);

        viewFlipper.showNext();
    }
}
