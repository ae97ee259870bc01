// Stand-in for the plist parser com.longevitysoft.android.xml.plist (not served by any registry):
// only the members the app calls. The parsing is handed on to the served dd-plist.
package com.longevitysoft.android.xml.plist;

import com.dd.plist.XMLPropertyListParser;
import com.longevitysoft.android.xml.plist.domain.PList;

import java.nio.charset.StandardCharsets;

public class PListXMLParser {
	private PListXMLHandler handler;

	public void setHandler(PListXMLHandler handler) {
		this.handler = handler;
	}

	public PListXMLHandler getHandler() {
		return handler;
	}

	public void parse(String xml) {
		try {
			handler.plist = new PList(XMLPropertyListParser.parse(xml.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalArgumentException("not a plist", e);
		}
	}
}
