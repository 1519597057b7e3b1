/*
 * Parses the backup XML into a list of maps, one per entry element, keyed by the entry's child
 * element names with their text as values; the body element is skipped. Entries carrying an icon
 * are written to IconStorage as soon as their end tag is read and dropped from the list, so
 * callers get only preference entries unless an icon save failed.
 */
package com.fendatix.homebuttonlauncher.backup;

import android.content.Context;
import android.util.Xml;

import com.fendatix.common.PackageUtil;
import com.fendatix.homebuttonlauncher.shortcut.IconStorage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlEntryReader {

	private final XmlPullParser parser;
	/**
	 * Event type at the parser's current position, refreshed by each advance call.
	 */
	private int eventType;

	public XmlEntryReader(InputStream in) throws XmlPullParserException {
		parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
	}

	private void advance() throws IOException, XmlPullParserException {
		parser.next();
		eventType = parser.getEventType();
	}

	public List readEntries(Context ctx) throws IOException, XmlPullParserException {
		List<Map<String,String>> list = new ArrayList<Map<String, String>>();

		Map<String,String> current = null;

		while (true) {
			advance();

			if (eventType == XmlPullParser.END_DOCUMENT) {
				break;
			}

			if ( eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ( "body".equals(name) ) {
					continue;
				}

				if ( "entry".equals(name) ) {
					current = new TreeMap<String, String>();
					list.add(current);
					continue;
				}

				// Moves from the field's start tag to its text; the field's own end tag arrives on
				// a later pass and matches nothing.
				advance();
				// An empty element gives its end tag at once: its text is "".
				current.put(name, eventType == XmlPullParser.END_TAG ? "" : parser.getText());
			}

			// 2nd phase (saving icons)

			boolean readIconEntry = eventType == XmlPullParser.END_TAG
					&& "entry".equals(parser.getName()) 
					&& current != null 
					&& current.containsKey("icon");

			// A failed save is only logged, and the entry then stays in the returned list.
			if ( readIconEntry ) {

				try {
					IconStorage.ensureIconDir(ctx);
					String key = current.get("key");
					String iconHex = current.get("icon");
					IconStorage.saveIconHex(key, iconHex);

					// done, remove this one
					list.remove(current);

				} catch ( Throwable t ) {
					PackageUtil.logError(t);
				}
			}

		}

		return list;
	}

}
