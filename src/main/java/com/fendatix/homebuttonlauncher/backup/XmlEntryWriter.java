/*
 * Writes entries as gzip-compressed UTF-8 XML under a single body element. The constructor opens
 * the file and starts the document, writeEntry adds one entry element per map, and finish must
 * come last to close the body, flush and close the stream.
 */
package com.fendatix.homebuttonlauncher.backup;

import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.xmlpull.v1.XmlSerializer;

public class XmlEntryWriter {

	private final OutputStream out;
	private final XmlSerializer serializer;

	public XmlEntryWriter(File file) throws IOException {
		out = new GZIPOutputStream(new FileOutputStream(file));
		serializer = Xml.newSerializer();
		serializer.setOutput(out, "UTF-8");
		serializer.startDocument(null, true);
		serializer.startTag(null, "body");
	}

	public void finish() throws IOException {
		serializer.endTag(null, "body");
		serializer.endDocument();
		serializer.flush();
		out.flush();
		out.close();
	}

	/**
	 * For value tags each character is written on its own, and any the serializer rejects with
	 * IllegalArgumentException becomes a space; other tags are written whole.
	 */
	private void writeTag(String tag, String text) throws IOException {
		boolean replaceInvalidChars = "value".equals(tag);
		serializer.startTag(null, tag);
		if ( replaceInvalidChars ) {
			char[] buffer = text.toCharArray();
			for (int i=0; i<buffer.length; i++) {
				try {
					serializer.text(buffer, i, 1);
				} catch ( IllegalArgumentException e ) {
					serializer.text(" ");
				}
			}
		} else {
			serializer.text(text);
		}		
		serializer.endTag(null, tag);
	}

	/**
	 * Each map key becomes a child element name in the map's iteration order, which is
	 * alphabetical for the TreeMaps built by BackupRestore.
	 */
	public void writeEntry(Map<String, String> values) throws IOException {
		serializer.startTag(null, "entry");
		for ( String key: values.keySet() ) {
			String s = values.get(key);
			writeTag(key, s);
		}
		serializer.endTag(null, "entry");
	}

}
