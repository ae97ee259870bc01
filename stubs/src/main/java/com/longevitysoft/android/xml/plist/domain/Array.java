// Stand-in for com.longevitysoft.android.xml.plist.domain.Array: a plist array.
package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSArray;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.ListIterator;

public class Array extends PListObject {

	Array(NSArray array) {
		super(array);
	}

	public ListIterator<PListObject> listIterator() {
		// A fresh copy per call, so iterator edits don't reach the plist, unlike the library's
		// Array.
		ArrayList<PListObject> items = new ArrayList<PListObject>();
		for (NSObject item : ((NSArray) object).getArray())
			items.add(wrap(item));
		return items.listIterator();
	}
}
