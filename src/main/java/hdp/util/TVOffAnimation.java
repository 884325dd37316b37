package hdp.util;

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
	public native void initialize(int width, int height, int parentWidth, int parentHeight);

	@Override
	protected native void applyTransformation(float interpolatedTime, Transformation t);
}
