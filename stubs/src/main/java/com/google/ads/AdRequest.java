// Stand-in for the ad SDK's com.google.ads.AdRequest (an ad service is not rebuilt): the request
// settings the app makes.
package com.google.ads;

import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	Set<String> testDevices;

	public void setTestDevices(Set<String> testDevices) {
		this.testDevices = testDevices;
	}
}
