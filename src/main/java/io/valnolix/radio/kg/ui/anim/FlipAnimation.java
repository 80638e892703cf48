/*
 * Works frame by frame: Animation calls applyTransformation with interpolatedTime running from 0
 * to 1. Each call rebuilds that frame's matrix from a Camera rotation about Y, shifts it so the
 * turn happens about the given centre, then scales about the same point. The Camera is made in
 * initialize, which must run before the first frame.
 */
package io.valnolix.radio.kg.ui.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY) from fromDegrees to toDegrees, while scaling it
 * down to scale (SCALE_DOWN) or up from scale back to full size (SCALE_UP).
 */
public class FlipAnimation extends Animation {
    public enum ScaleUpDownEnum {
        SCALE_UP,
        SCALE_DOWN
    }

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float scale;
    private final ScaleUpDownEnum scaleType;
    private Camera camera;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float scale,
                         ScaleUpDownEnum scaleType) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.scaleType = scaleType;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding to the previous one.
        camera.save();
        // Linear in time: from 0 to 90 degrees at interpolatedTime 0.5 gives 45.
        camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin, so the centre is moved there first and moved back
        // afterwards.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        // With scale 0.75: SCALE_DOWN goes 1 → 0.875 → 0.75, SCALE_UP goes 0.75 → 0.875 → 1 at
        // times 0, 0.5 and 1.
        float factor = scaleType == ScaleUpDownEnum.SCALE_DOWN
                ? 1f - (1f - scale) * interpolatedTime
                : scale + (1f - scale) * interpolatedTime;
        matrix.postScale(factor, factor, centerX, centerY);
    }
}
