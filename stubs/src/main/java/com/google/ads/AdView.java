// Stand-in for the ad SDK's com.google.ads.AdView (an ad service is not rebuilt): an empty view
// of the banner's size that never loads an ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final int width;
	private final int height;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		width = (int) (adSize.width * density);
		height = (int) (adSize.height * density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
		// no ad service here: the banner stays empty
	}

	public void destroy() {
		// no ad service here: nothing loads or refreshes to stop
	}
}
