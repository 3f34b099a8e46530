package bsoa.xform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Test helper: lays a fresh form generator tree (src/test/resources/web) under $JONAS_BASE and
 * reads the files the bean writes.
 */
public class FormTree {
	public static final File WEB = new File(System.getenv("JONAS_BASE"), "work/webapps/jonas/bonita/formgenerator/web");

	public static void reset() throws IOException {
		if (WEB.exists())
			XformManagerBean.removeDirectory(WEB);
		WEB.getParentFile().mkdirs();
		XformManagerBean.copyDirectory(WEB, new File(FormTree.class.getResource("/web").getFile()));
	}

	public static File file(String path) {
		return new File(WEB, path);
	}

	public static Document parse(String path) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file(path));
	}

	/** The element of the document with the given id attribute, or null */
	public static Element byId(Document document, String id) {
		NodeList all = document.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++)
			if (id.equals(((Element) all.item(i)).getAttribute("id")))
				return (Element) all.item(i);
		return null;
	}

	/** The graph of a test resource as a caller passes it */
	public static String graph(String name) throws IOException {
		return read(FormTree.class.getResourceAsStream("/" + name));
	}

	public static String read(InputStream in) throws IOException {
		StringBuffer buffer = new StringBuffer();
		int c;
		while ((c = in.read()) != -1)
			buffer.append((char) c);
		in.close();
		return buffer.toString();
	}

	public static String read(String path) throws IOException {
		return read(new FileInputStream(file(path)));
	}
}
