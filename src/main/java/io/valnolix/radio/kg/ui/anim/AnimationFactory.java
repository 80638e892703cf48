package io.valnolix.radio.kg.ui.anim;

/**
 * Directions of a card flip: FlipViewAnimator turns the outgoing view to +90 degrees for LEFT_RIGHT and to -90 for
 * RIGHT_LEFT, and brings the incoming one in from the other side.
 */
public final class AnimationFactory {
    public enum FlipDirection {
        LEFT_RIGHT,
        RIGHT_LEFT
    }

    private AnimationFactory() {
    }
}
