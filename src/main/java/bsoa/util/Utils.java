package bsoa.util;

import java.io.StringWriter;

import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/*
 * Métodos genéricos que utilizan los servlets.
 */

public class Utils {
	
	/*
	 * Toma un XML DOM y lo pasa a String sin perder la organización XML.
	 * 
	 * Document document. El XML a pasar a String.
	 */
	public static String toXMLString(Document document) {
		try {
			// This code requires apache xml
			OutputFormat format = new OutputFormat(document, "ISO-8859-1", true);// create output format and pass our source document
			// indentado de un espacio, conservando los espacios
			format.setIndenting(true);
			// With indenting on, nesting uses one space per level, and setPreserveSpace keeps the
			// document's whitespace text nodes.
			format.setIndent(1);
			format.setPreserveSpace(true);
			StringWriter sw = new StringWriter();
			DOMSerializer ds = new XMLSerializer(sw, format);
			ds.serialize(document);
			sw.close();
			return sw.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any serialization error makes the method return null instead of throwing.
			return null;
		}
	}
}
