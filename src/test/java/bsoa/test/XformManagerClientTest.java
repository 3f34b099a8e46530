/*
 * Runs the command-line client against a fresh form tree. The graph resource is written to a fixed
 * file path, standard output is captured while main runs with no arguments, and the test then
 * expects the success line in the output and a size field in the rewritten demandeH/demande form.
 */
package bsoa.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import bsoa.xform.FormTree;

/**
 * Job 4: the command-line client updates form demandeH/demande from its graph file.
 */
public class XformManagerClientTest {

	@Test
	public void clientUpdatesTheForm() throws Exception {
		FormTree.reset();
		File graph = new File("/home/testuser/tmp/xmlData.xml");
		// Creates the parent folders first, since FileOutputStream fails with
		// FileNotFoundException when a folder on the path is missing.
		graph.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(graph);
		out.write(FormTree.graph("graph.xml").getBytes());
		out.close();

		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			TestXformManagerClient.main(new String[0]);
		} finally {
			// Restored in finally so that a failing client does not leave System.out redirected
			// for later tests.
			System.setOut(console);
		}
		assertTrue(printed.toString().indexOf("-> UPDATE OK") >= 0);
		assertNotNull(FormTree.byId(FormTree.parse("xforms/demandeH/demande/xform.xhtml"), "size"));
	}
}
