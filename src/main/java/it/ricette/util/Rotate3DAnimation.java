/*
 * Android calls applyTransformation once per frame, with an interpolated time from 0 to 1. It
 * builds a 3D matrix with android.graphics.Camera and writes it into the frame's Transformation.
 * One camera is reused across frames. It is saved and restored around each frame, so one frame's
 * translate and rotate never add up into the next.
 */
package it.ricette.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around the Y axis through (centerX, centerY), from fromDegrees to toDegrees. The
 * view is pushed back by up to depthZ: moving away over the animation when reverse is true, coming
 * forward from depthZ when it is false.
 */
public class Rotate3DAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	private final Camera camera = new Camera();

	public Rotate3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
			float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear in time: from 0 to 90 at t=0.5 gives 45 degrees.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();

		camera.save();
		// The depth factor runs 0 to 1 when reverse is true and 1 to 0 when it is false. With
		// depthZ 310 and reverse true, t=0 gives 0 and t=1 gives 310.
		camera.translate(0.0f, 0.0f, depthZ * (reverse ? interpolatedTime : 1.0f - interpolatedTime));
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// The pre-translate moves the pivot to the origin before the camera matrix applies, and
		// the post-translate moves it back after. Without both, the view would turn around its
		// top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
