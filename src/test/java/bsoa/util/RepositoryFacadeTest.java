/*
 * Exercises the repository facade against a repository.xml created in a temporary folder. It
 * records activity and project form paths, renames an activity and then its project, and removes
 * both entries. After each change a new facade is built on the same file, so each check reads what
 * was written to disk rather than the state of the instance that made the change.
 */
package bsoa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 5: each change to the repository is written to repository.xml.
 */
public class RepositoryFacadeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void registersRenamesAndRemovesForms() throws Exception {
		File file = folder.newFile("repository.xml");
		FileOutputStream out = new FileOutputStream(file);
		out.write("<repository/>".getBytes());
		out.close();
		String path = file.getPath();
		String sep = File.separator;

		new RepositoryFacade(path).setActivityFormPath("p", "a");
		RepositoryFacade repository = new RepositoryFacade(path);
		// The expected path is built with the platform separator: web, xforms, project, activity,
		// then xform.xhtml.
		assertEquals(sep + "web" + sep + "xforms" + sep + "p" + sep + "a" + sep + "xform.xhtml", repository.getActivityFormPath("p", "a"));
		assertNull(repository.getProjectFormPath("p"));
		repository.setProjectFormPath("p");
		assertEquals(sep + "web" + sep + "xforms" + sep + "p" + sep + "xform.xhtml", new RepositoryFacade(path).getProjectFormPath("p"));

		// The activity is renamed under the old project name p before the project becomes q, and
		// the later lookup under q and b shows that both renames carried over.
		repository.updateActivityName("p", "a", "b");
		repository.updateProjectName("p", "q");
		repository = new RepositoryFacade(path);
		assertNull(repository.getActivityFormPath("p", "a"));
		assertEquals(sep + "web" + sep + "xforms" + sep + "q" + sep + "b" + sep + "xform.xhtml", repository.getActivityFormPath("q", "b"));

		repository.removeActivityFormPath("q", "b");
		assertNull(new RepositoryFacade(path).getActivityFormPath("q", "b"));
		repository.removeProjectFormPath("q");
		assertNull(new RepositoryFacade(path).getProjectFormPath("q"));
	}
}
