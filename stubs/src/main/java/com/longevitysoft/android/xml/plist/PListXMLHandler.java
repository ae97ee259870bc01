// Stand-in for com.longevitysoft.android.xml.plist.PListXMLHandler: holds what PListXMLParser read.
package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.PList;

public class PListXMLHandler {
	PList plist;

	public PList getPlist() {
		return plist;
	}
}
