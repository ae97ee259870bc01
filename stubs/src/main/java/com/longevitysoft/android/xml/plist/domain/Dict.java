// Stand-in for com.longevitysoft.android.xml.plist.domain.Dict: a plist dictionary.
package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSDictionary;

public class Dict extends PListObject {

	Dict(NSDictionary dict) {
		super(dict);
	}

	public PListObject getConfiguration(String key) {
		// A missing key gives a wrapper of null here, not null as in the library.
		return wrap(((NSDictionary) object).get(key));
	}
}
