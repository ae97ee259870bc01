// Stand-in for the ad SDK's com.google.ads.AdRequest (an ad service is not rebuilt): the request
// the app makes, which no ad service reads here.
package com.google.ads;

import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void setTestDevices(Set<String> testDevices) {
		// no ad service here to serve test ads to these devices
	}
}
