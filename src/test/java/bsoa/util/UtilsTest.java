/*
 * Parses a small document with accented text and an attribute, then writes it with
 * Utils.toXMLString. The test checks that the string starts with an ISO-8859-1 declaration and
 * that, once encoded in ISO-8859-1, it parses back to the same text and attribute.
 */
package bsoa.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Job 6: a DOM written to a string reads back the same.
 */
public class UtilsTest {

	@Test
	public void writesDocumentAsXmlString() throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream("<a><b id=\"x\">été</b></a>".getBytes("UTF-8")));
		String xml = Utils.toXMLString(document);
		assertEquals(0, xml.indexOf("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
		// The string is encoded in the charset its own declaration names, so the accented
		// characters can be compared after the round trip.
		Document read = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("ISO-8859-1")));
		assertEquals("été", read.getElementsByTagName("b").item(0).getTextContent());
		assertEquals("x", ((org.w3c.dom.Element) read.getElementsByTagName("b").item(0)).getAttribute("id"));
	}
}
