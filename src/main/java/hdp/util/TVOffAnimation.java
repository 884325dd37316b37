/*
 * Animates a view switching off like a tube screen, scaling it about its centre over 500 ms and
 * holding the final frame.
 */
package hdp.util;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ali.fixHelper;

public class TVOffAnimation extends Animation {
	private int halfWidth, halfHeight;

	static {
		fixHelper.fixfunc(new int[]{4459, 4460, 4461});
	}

	public TVOffAnimation() {

	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(500);
		setFillAfter(true);
		setInterpolator(new AccelerateDecelerateInterpolator());
		halfWidth = width / 2;
		halfHeight = height / 2;
	}

	// The picture shrinks to a bright line, then the line to a dot, about the centre
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();
		// Up to 0.8 the width grows to 1 + 0.625 * 0.8 = 1.5 while the height falls to 0.01. After
		// that the width runs from 7.5 * 0.2 = 1.5 down to 0, so the two phases meet without a
		// jump.
		if (interpolatedTime < 0.8f)
			matrix.preScale(1 + 0.625f * interpolatedTime, 1 - interpolatedTime / 0.8f + 0.01f, halfWidth, halfHeight);
		else
			matrix.preScale(7.5f * (1 - interpolatedTime), 0.01f, halfWidth, halfHeight);
	}
}
