// Stand-in for com.longevitysoft.android.xml.plist.domain.PList: a parsed plist and its root.
package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSObject;

public class PList {
	private final PListObject rootElement;

	public PList(NSObject root) {
		rootElement = PListObject.wrap(root);
	}

	public PListObject getRootElement() {
		return rootElement;
	}
}
