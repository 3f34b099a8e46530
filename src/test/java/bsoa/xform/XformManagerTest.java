/*
 * Calls the XformManager bean through its remote interface and checks the files it leaves behind.
 * Before each test the form tree is rebuilt from the test resources and a bean is created through
 * the JNDI home. Each test then calls updateXformDocument or removeActivityXform and reads the
 * forms, language files and repository.xml through FormTree. The cases cover activity and project
 * updates, bad or unwritable input, renames and activity removal.
 */
package bsoa.xform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Jobs 1 to 3 through the bean, reached as its callers reach it.
 */
public class XformManagerTest {
	private XformManager bean;

	@Before
	public void setUp() throws Exception {
		// Rebuilding the tree first keeps the tests independent, because each one rewrites,
		// renames or deletes files in it.
		FormTree.reset();
		bean = XformManagerUtil.getHome().create();
	}

	@Test
	public void updatesActivityFormAndLanguageFiles() throws Exception {
		// The old and new names match, so this is an update without a rename. Afterwards the form
		// has amount and comment with their binds and a two-item size select, still has color, and
		// has lost old and its bind.
		assertTrue(bean.updateXformDocument(FormTree.graph("graph.xml"), "demandeH", "demande", "demandeH", "demande"));

		Document form = FormTree.parse("xforms/demandeH/demande/xform.xhtml");
		Element amount = FormTree.byId(form, "amount");
		assertEquals("xf:input", amount.getTagName());
		assertEquals("activity", amount.getAttribute("extattr"));
		assertEquals("b amount", amount.getAttribute("bind"));
		assertEquals("xf:select1", FormTree.byId(form, "size").getTagName());
		assertEquals(2, FormTree.byId(form, "size").getElementsByTagName("xf:item").getLength());
		// Each choice has its own bind: the one with id "b size choice2" selects v[2] among the
		// values of the size property.
		assertEquals("activityproperties/property[@id='size']/values/v[2]",
				FormTree.byId(form, "b size choice2").getAttribute("nodeset"));
		assertEquals("xf:textarea", FormTree.byId(form, "comment").getTagName());
		assertNotNull(FormTree.byId(form, "b comment"));
		assertNotNull(FormTree.byId(form, "color"));
		assertNull(FormTree.byId(form, "old"));
		assertNull(FormTree.byId(form, "b old"));

		Document language = FormTree.parse("xforms/demandeH/demande/fr.xml");
		assertEquals("amount", FormTree.byId(language, "amount").getTextContent());
		assertNotNull(FormTree.byId(language, "size"));
		assertNotNull(FormTree.byId(language, "comment"));
		assertNull(FormTree.byId(language, "old"));
		// The field old leaves both the form and fr.xml, yet the text old is still found in
		// forminstance.xml.
		assertTrue(FormTree.read("xforms/demandeH/demande/forminstance.xml").indexOf("old") > 0);
	}

	@Test
	public void updatesProjectFormReplacingAChangedType() throws Exception {
		// A null activity name targets the project form at xforms/demandeH.
		assertTrue(bean.updateXformDocument(FormTree.graph("projectgraph.xml"), "demandeH", null, "demandeH", null));

		Document form = FormTree.parse("xforms/demandeH/xform.xhtml");
		Element note = FormTree.byId(form, "note");
		assertEquals("xf:textarea", note.getTagName());
		assertEquals("b note", note.getAttribute("bind"));
		assertNotNull(FormTree.byId(form, "b note"));
		// The field note becomes a textarea whose bind id is "b note", and the former id bnote is
		// gone.
		assertNull(FormTree.byId(form, "bnote"));
		assertEquals("yes", FormTree.byId(form, "weight").getAttribute("content"));
		assertNull(FormTree.byId(form, "old"));

		Document language = FormTree.parse("xforms/demandeH/fr.xml");
		assertEquals("Demande d'heures", FormTree.byId(language, "demandeH").getTextContent());
		assertNull(FormTree.byId(language, "demande H"));
		assertNotNull(FormTree.byId(language, "weight"));
		assertNull(FormTree.byId(language, "old"));
	}

	@Test
	public void noFormChangesNothingAndABadGraphFails() throws Exception {
		String repository = FormTree.read("repository.xml");
		assertTrue(bean.updateXformDocument(FormTree.graph("projectgraph.xml"), "vide", null, "vide", null));
		assertEquals(repository, FormTree.read("repository.xml"));

		String form = FormTree.read("xforms/demandeH/xform.xhtml");
		// Input that is not XML makes the call return false instead of throwing, and the project
		// form is left unchanged.
		assertFalse(bean.updateXformDocument("not xml", "demandeH", null, "demandeH", null));
		assertEquals(form, FormTree.read("xforms/demandeH/xform.xhtml"));
	}

	@Test
	public void failsWhenAFileCannotBeWritten() throws Exception {
		// A write-protected language file (chattr, since root ignores the rights)
		File language = FormTree.file("xforms/demandeH/demande/fr.xml");
		language.setReadOnly();
		Runtime.getRuntime().exec(new String[] {"chattr", "+i", language.getPath()}).waitFor();
		try {
			assertFalse(bean.updateXformDocument(FormTree.graph("graph.xml"), "demandeH", "demande", "demandeH", "demande"));
		} finally {
			// Clearing the flag and restoring write access in finally lets the next reset delete
			// the file.
			Runtime.getRuntime().exec(new String[] {"chattr", "-i", language.getPath()}).waitFor();
			language.setWritable(true);
		}

		// A file where the renamed project's folder goes: the old folder stays
		String repository = FormTree.read("repository.xml");
		FormTree.file("xforms/demandeX").createNewFile();
		// The call returns false and nothing of the rename shows: the old files remain, and
		// repository.xml still matches as a whole string.
		assertFalse(bean.updateXformDocument(FormTree.graph("projectgraph.xml"), "demandeX", null, "demandeH", null));
		assertTrue(FormTree.file("xforms/demandeH/xform.xhtml").exists());
		assertTrue(FormTree.file("xforms/demandeH/demande/fr.xml").exists());
		assertEquals(repository, FormTree.read("repository.xml"));
	}

	@Test
	public void renamesProjectThenActivity() throws Exception {
		// A project rename moves the folder together with its activity subfolders, updates
		// repository.xml and rekeys the label in the project's fr.xml.
		assertTrue(bean.updateXformDocument(FormTree.graph("projectgraph.xml"), "demandeX", null, "demandeH", null));
		assertFalse(FormTree.file("xforms/demandeH").exists());
		assertTrue(FormTree.file("xforms/demandeX/demande/xform.xhtml").exists());
		assertTrue(FormTree.read("repository.xml").indexOf("<projectname>demandeX</projectname>") > 0);
		assertNotNull(FormTree.byId(FormTree.parse("xforms/demandeX/fr.xml"), "demandeX"));

		assertTrue(bean.updateXformDocument(FormTree.graph("graph.xml"), "demandeX", "demande2", "demandeX", "demande"));
		assertFalse(FormTree.file("xforms/demandeX/demande").exists());
		assertNotNull(FormTree.byId(FormTree.parse("xforms/demandeX/demande2/xform.xhtml"), "amount"));
		assertTrue(FormTree.read("repository.xml").indexOf("<activityname>demande2</activityname>") > 0);
		assertNotNull(FormTree.byId(FormTree.parse("xforms/demandeX/demande2/fr.xml"), "demande2"));
	}

	@Test
	public void removesActivityFormAndEntry() throws Exception {
		// Only the activity folder goes: the project form stays, and the activity's entry leaves
		// repository.xml.
		assertTrue(bean.removeActivityXform("demandeH", "demande"));
		assertFalse(FormTree.file("xforms/demandeH/demande").exists());
		assertTrue(FormTree.file("xforms/demandeH/xform.xhtml").exists());
		assertEquals(-1, FormTree.read("repository.xml").indexOf("<activityname>demande</activityname>"));
	}

	@Test
	public void removesEntryUnderTheRealProjectName() throws Exception {
		// The name demandeH_instance12 still resolves to the demandeH folder and its repository
		// entry.
		assertTrue(bean.removeActivityXform("demandeH_instance12", "demande"));
		assertFalse(FormTree.file("xforms/demandeH/demande").exists());
		assertEquals(-1, FormTree.read("repository.xml").indexOf("<activityname>demande</activityname>"));
	}

	@Test
	public void refusesAnActivityOutsideItsProject() throws Exception {
		File outside = FormTree.file("xforms/x");
		outside.mkdir();
		// An activity name that climbs out of its project is refused. False is returned, xforms/x
		// survives and the ../x entry stays in repository.xml.
		assertFalse(bean.removeActivityXform("demandeH", "../x"));
		assertTrue(outside.exists());
		assertTrue(FormTree.read("repository.xml").indexOf("<activityname>../x</activityname>") > 0);
	}
}
