// Stand-in for the framework's XML writer (the real library is not served by any registry); it hands on to Xerces.
package com.lanbelor.xml.writer;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * Writes a DOM document as it is, in the given encoding or else the format's.
 */
@SuppressWarnings("deprecation")
public class XmlSerializer {

	private final String encoding;

	public XmlSerializer() {
		this(null);
	}

	public XmlSerializer(String encoding) {
		this.encoding = encoding;
	}

	public void serialize(Document doc, OutputStream out, OutputFormat format) throws IOException {
		if (encoding != null) {
			format.setEncoding(encoding);
		}
		new XMLSerializer(out, format).serialize(doc);
	}
}
