// Stand-in for com.longevitysoft.android.xml.plist.domain.PListObject: one value of a plist, read
// by dd-plist; getValue gives a scalar as text.
package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

public class PListObject {
	final NSObject object;

	PListObject(NSObject object) {
		this.object = object;
	}

	static PListObject wrap(NSObject object) {
		if (object instanceof NSArray)
			return new Array((NSArray) object);
		if (object instanceof NSDictionary)
			return new Dict((NSDictionary) object);
		return new PListObject(object);
	}

	public String getValue() {
		return object.toString();
	}
}
