// Stand-in for the analytics SDK's com.flurry.android.FlurryAgent (an analytics service is not
// rebuilt): sessions are reported to nobody.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	public static void init(Context context, String apiKey) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
