package bsoa.util;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/*
 * Clase Fachada que encapsula el manejo del documento XML 
 * de donde se sacan los datos de los xforms. El fichero repository.xml
 * se parsea al crear la clase y se reescribe tras cada modificacion.
 */

public class RepositoryFacade {
	/**
	 * This in-memory DOM is the source every method reads and edits; each modifying method writes
	 * the whole of it back to path, replacing the file's previous content.
	 */
	private Document xmlDocument;
	private String path;

	/*
	 * Inicializa la clase con el nombre del fichero XML del repositorio.
	 * 
	 * String xmlPath. El path hasta el fichero XML.
	 */

	public RepositoryFacade(String xmlPath) throws java.io.IOException {
		// Crea el Factory y parsea el fichero
		DocumentBuilderFactory factory = new org.apache.xerces.jaxp.DocumentBuilderFactoryImpl();
		// Parse errors, I/O errors and unsupported features are printed and thrown as an
		// IOException, so no instance is left without its document.
		try {
			// No se resuelven entidades ni DTD externos
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// With this off, a DOCTYPE's external DTD is not read, so no defaults or entities
			// declared there appear in the document.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			File xmlFile = new File(xmlPath);
			DocumentBuilder documentBuilder = factory.newDocumentBuilder();
			xmlDocument = documentBuilder.parse(xmlFile);
			// path is set only after a successful parse; the write methods open it as the output
			// file.
			path = xmlPath;
		} catch (org.xml.sax.SAXException sxe) {
			// Error generated during parsing)
			sxe.printStackTrace();
			throw new java.io.IOException(sxe.toString());
		} catch (java.io.IOException ioe) {
			// I/O error
			ioe.printStackTrace();
			throw ioe;
		} catch (javax.xml.parsers.ParserConfigurationException pce) {
			pce.printStackTrace();
			throw new java.io.IOException(pce.toString());
		}

	}

	/*
	 * Devuelve el path del xform del proyecto, si es que ha sido definido, o el
	 * valor null si no está definido.
	 * 
	 * String projectName. El nombre del proyecto.
	 */

	public String getProjectFormPath(String projectName) {
		// Each project is expected to have a projectname element whose first child is a text node.
		// If it is missing or empty the code throws NullPointerException, and if it is a comment,
		// ClassCastException.
		NodeList nodeList = xmlDocument.getElementsByTagName("project");
		int size = nodeList.getLength();
		if (size == 0)
			// repository.xml has no projects
			return null;
		else {
			// Look for the project
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element projectElement = (Element) nodeList.item(i);
				NodeList elementsName = projectElement.getElementsByTagName("projectname");
				Text nameElement = (Text) elementsName.item(0).getFirstChild();
				String name = nameElement.getNodeValue();
				// Names are compared exactly and case-sensitively, without trimming. Only the
				// first project with this name counts, because both branches below return.
				if (name.equals(projectName)) {
					// Check if it has the name and the xform file
					NodeList elementsXformFile = projectElement.getElementsByTagName("projectxformfile");
					Text xformpathElement = (Text) elementsXformFile.item(0).getFirstChild();
					// An empty projectxformfile element has no child, which is how "not defined"
					// is signalled. setActivityFormPath creates projects in that state.
					if (xformpathElement != null) {

						// Example on a Unix system: project "p1" with file "xform.xhtml" gives
						// "/web/xforms/p1/xform.xhtml". The leading separator is always present.
						String path = File.separator + "web" + File.separator + "xforms" + File.separator 
								 + projectName + File.separator + xformpathElement.getNodeValue();
						System.out.println("RepositoryFacade ====> Project " + projectName
								+ " has been found in repository. XForm file: " + path);
						return path;
					} else
						return null;
				}
			}
		}
		return null;
	}

	/*
	 * Actualiza el nombre de un proyecto.
	 * 
	 * String oldProjectName. El antiguo nombre del proyecto.
	 * 
	 * String newProjectName. El nuevo nombre del proyecto.
	 */

	public void updateProjectName(String oldProjectName, String newProjectName) throws Exception {
		// Recuperar el elemento raiz.
		Element root = xmlDocument.getDocumentElement();
		// getElementsByTagName returns every descendant named project, not only the root's direct
		// children.
		NodeList nodeList = root.getElementsByTagName("project");
		int size = nodeList.getLength();
		if (size == 0)
			// repository.xml has no projects
			System.out.println("RepositoryFacade ==> repository.xml has no projects");
		else {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element projectElement = (Element) nodeList.item(i);
				NodeList elementsName = projectElement.getElementsByTagName("projectname");
				Text nameElement = (Text) elementsName.item(0).getFirstChild();
				String name = nameElement.getNodeValue();
				if (name.equals(oldProjectName)) {
					nameElement.setNodeValue(newProjectName);
					System.out.println("RepositoryFacade ====> Project " + oldProjectName + " has been updated to"
							+ newProjectName);
					// Only the first project with the old name is renamed. The file is rewritten
					// below even when nothing matched.
					break;
				}
			}

		}
		// Escribimos el XML
		FileOutputStream output = new FileOutputStream(path);
		try {
			// Prepare the DOM document for writing
			OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
			// One space per nesting level. The output is written with an ISO-8859-1 encoding
			// declaration.
			of.setIndent(1);
			of.setIndenting(true);
			XMLSerializer serializer = new XMLSerializer(output, of);
			// As a DOM Serializer
			serializer.asDOMSerializer();
			// The FileOutputStream opened above has already emptied repository.xml, so the whole
			// document is written back from memory.
			serializer.serialize(xmlDocument.getDocumentElement());
		} finally {
			output.close();
		}

	}

	/*
	 * Elimina el proyecto del repository.xml y reescribe el fichero.
	 * 
	 * String projectName. El nombre del proyecto.
	 */

	public void removeProjectFormPath(String projectName) throws Exception {
		// Recuperar el elemento raiz.
		Element root = xmlDocument.getDocumentElement();
		NodeList nodeList = root.getElementsByTagName("project");
		int size = nodeList.getLength();
		if (size == 0)
			// repository.xml has no projects
			System.out.println("RepositoryFacade ==> repository.xml has no projects");
		else {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node projectElement = nodeList.item(i);
				NodeList elementsName = ((Element) projectElement).getElementsByTagName("projectname");
				Text nameElement = (Text) elementsName.item(0).getFirstChild();
				String name = nameElement.getNodeValue();
				// removeChild requires the project to be a direct child of the root element;
				// otherwise it throws DOMException.
				if (name.equals(projectName)) {
					// Just remove the project
					root.removeChild(projectElement);
					System.out.println(
							"RepositoryFacade ====> Project " + projectName + " has been removed from repository.xml");
					// This break is needed because the NodeList is live. After the removal the
					// next project shifts into index i, and the loop would skip it.
					break;
				}
			}
		}
		// Escribimos el XML
		FileOutputStream output = new FileOutputStream(path);
		try {
			// Prepare the DOM document for writing
			OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
			of.setIndent(1);
			of.setIndenting(true);
			XMLSerializer serializer = new XMLSerializer(output, of);
			// As a DOM Serializer
			serializer.asDOMSerializer();
			serializer.serialize(xmlDocument.getDocumentElement());
		} finally {
			output.close();
		}
	}

	/*
	 * Devuelve el path de la actividad del proyecto, si es que ha sido definido, o
	 * el valor null si no está definido.
	 * 
	 * String projectName. El nombre del proyecto.
	 * 
	 * String activityName. El nombre de la actividad.
	 */

	public String getActivityFormPath(String projectName, String activityName) {
		NodeList nodeList = xmlDocument.getElementsByTagName("project");
		int size = nodeList.getLength();
		if (size == 0)
			// repository.xml has no projects
			return null;
		else {
			// Look for the project
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element projectElement = (Element) nodeList.item(i);
				NodeList pElementsName = projectElement.getElementsByTagName("projectname");
				Text pNameElement = (Text) pElementsName.item(0).getFirstChild();
				String pName = pNameElement.getNodeValue();
				// If this project lacks the activity, the loop goes on to any later project with
				// the same name before returning null.
				if (pName.equals(projectName)) {
					NodeList elementsActivities = projectElement.getElementsByTagName("activities");
					// Every matching project must contain an activities element; otherwise
					// activitiesElement is null and NullPointerException is thrown.
					Element activitiesElement = (Element) elementsActivities.item(0);
					NodeList activitiesNodeList = activitiesElement.getElementsByTagName("activity");
					int activitiesSize = activitiesNodeList.getLength();
					if (activitiesSize == 0) {
						// having the project but not the activity
						return null;
					} else {
						// Look for the activity
						for (int j = 0; j < activitiesNodeList.getLength(); j++) {
							Element activityElement = (Element) activitiesNodeList.item(j);
							NodeList aElementsName = activityElement.getElementsByTagName("activityname");
							Text aNameElement = (Text) aElementsName.item(0).getFirstChild();
							String aName = aNameElement.getNodeValue();
							if (aName.equals(activityName)) {
								// Check if it has the name and the xform file
								NodeList elementsXformFile = activityElement.getElementsByTagName("activityxformfile");
								// An empty activityxformfile element means no form is defined for
								// the activity, and null is returned.
								Text xformpathElement = (Text) elementsXformFile.item(0).getFirstChild();
								if (xformpathElement != null) {

									// Example on a Unix system: project "p1", activity "a1" and
									// file "xform.xhtml" give "/web/xforms/p1/a1/xform.xhtml".
									String path = File.separator + "web" + File.separator + "xforms" + File.separator 
											+ projectName + File.separator + activityName + File.separator
											+ xformpathElement.getNodeValue();
									System.out.println("RepositoryFacade ====> Activity " + activityName
											+ " of project " + projectName + " has been found in repository. "
													+ "XForm file: " + path);
									return path;
								} else
									return null;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/*
	 * Actualiza el nombre de una actividad de un determinado proyecto
	 * 
	 * String projectName. El nombre del proyecto.
	 * 
	 * String oldActivityName. El nombre VIEJO de la actividad.
	 * 
	 * String newActivityName. El nombre NUEVO de la actividad.
	 */

	public void updateActivityName(String projectName, String oldActivityName, String newActivityName)
			throws Exception {
		NodeList nodeList = xmlDocument.getElementsByTagName("project");
		int size = nodeList.getLength();
		// The file is rewritten below even when nothing was found.
		if (size == 0)
			// repository.xml has no projects
			System.out.println("RepositoryFacade ==> Project " + projectName + "not found");
		else {
			// Look for the project
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element projectElement = (Element) nodeList.item(i);
				NodeList pElementsName = projectElement.getElementsByTagName("projectname");
				Text pNameElement = (Text) pElementsName.item(0).getFirstChild();
				String pName = pNameElement.getNodeValue();
				if (pName.equals(projectName)) {
					NodeList elementsActivities = projectElement.getElementsByTagName("activities");
					Element activitiesElement = (Element) elementsActivities.item(0);
					NodeList activitiesNodeList = activitiesElement.getElementsByTagName("activity");
					int activitiesSize = activitiesNodeList.getLength();
					if (activitiesSize == 0) {
						// having the project but not the activity
						System.out.println("RepositoryFacade ==> Activity " + oldActivityName + "not found");
						// This break leaves the project loop, so later projects with the same name
						// are not checked.
						break;
					} else {
						// Look for the activity
						for (int j = 0; j < activitiesNodeList.getLength(); j++) {
							Element activityElement = (Element) activitiesNodeList.item(j);
							NodeList aElementsName = activityElement.getElementsByTagName("activityname");
							Text aNameElement = (Text) aElementsName.item(0).getFirstChild();
							String aName = aNameElement.getNodeValue();
							if (aName.equals(oldActivityName)) {
								aNameElement.setNodeValue(newActivityName);
								System.out.println("RepositoryFacade ==> Activity " + oldActivityName + "updated to "
										+ newActivityName);
								// This break leaves only the activity loop. Later projects with
								// the same name are still searched, and their matching activity is
								// renamed too.
								break;
							}

						}
					}
				}
			}
		}
		// Escribimos el XML
		FileOutputStream output = new FileOutputStream(path);
		try {
			// Prepare the DOM document for writing
			OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
			of.setIndent(1);
			of.setIndenting(true);
			XMLSerializer serializer = new XMLSerializer(output, of);
			// As a DOM Serializer
			serializer.asDOMSerializer();
			serializer.serialize(xmlDocument.getDocumentElement());
		} finally {
			output.close();
		}

	}

	/*
	 * Elimina la actividad del proyecto en el repository.xml y reescribe el
	 * fichero.
	 * 
	 * String projectName. El nombre del proyecto.
	 * 
	 * String activityName. El nombre de la actividad.
	 */

	public void removeActivityFormPath(String projectName, String activityName) throws Exception {
		NodeList nodeList = xmlDocument.getElementsByTagName("project");
		int size = nodeList.getLength();
		if (size == 0)
			// repository.xml has no projects
			System.out.println("RepositoryFacade ==> Project " + projectName + "not found");
		else {
			// Look for the project
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element projectElement = (Element) nodeList.item(i);
				NodeList pElementsName = projectElement.getElementsByTagName("projectname");
				Text pNameElement = (Text) pElementsName.item(0).getFirstChild();
				String pName = pNameElement.getNodeValue();
				if (pName.equals(projectName)) {
					NodeList elementsActivities = projectElement.getElementsByTagName("activities");
					Element activitiesElement = (Element) elementsActivities.item(0);
					NodeList activitiesNodeList = activitiesElement.getElementsByTagName("activity");
					int activitiesSize = activitiesNodeList.getLength();
					if (activitiesSize == 0) {
						// having the project but not the activity
						System.out.println("RepositoryFacade ==> Activity " + activityName + "not found");
						// This break leaves the project loop, so later projects with the same name
						// are not checked.
						break;
					} else {
						// Look for the activity
						for (int j = 0; j < activitiesNodeList.getLength(); j++) {
							Element activityElement = (Element) activitiesNodeList.item(j);
							NodeList aElementsName = activityElement.getElementsByTagName("activityname");
							Text aNameElement = (Text) aElementsName.item(0).getFirstChild();
							String aName = aNameElement.getNodeValue();
							// removeChild requires the activity to be a direct child of this
							// activities element.
							if (aName.equals(activityName)) {
								activitiesElement.removeChild(activityElement);
								System.out.println(
										"RepositoryFacade ==> Activity " + activityName + "removed from repository");
								// This break is needed because the activity NodeList is live and
								// shifts after removal. It leaves only the activity loop, so
								// same-named later projects are still processed.
								break;
							}

						}
					}
				}
			}
		}
		// Escribimos el XML
		FileOutputStream output = new FileOutputStream(path);
		try {
			// Prepare the DOM document for writing
			OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
			of.setIndent(1);
			of.setIndenting(true);
			XMLSerializer serializer = new XMLSerializer(output, of);
			// As a DOM Serializer
			serializer.asDOMSerializer();
			serializer.serialize(xmlDocument.getDocumentElement());
		} finally {
			output.close();
		}

	}

	/*
	 * Asigna el xform del proyecto en el repositorio, creando el proyecto si no
	 * existe.
	 * 
	 * String projectName. El nombre del proyecto.
	 */
	public void setProjectFormPath(String projectName) throws Exception {
		NodeList nodeList = xmlDocument.getElementsByTagName("project");
		int size = nodeList.getLength();
		// A new project always has its children in this order: projectname, an empty activities
		// element, and projectxformfile holding the fixed file name "xform.xhtml".
		if (size == 0) {
			// No projects; let's create the new one
			Element root = xmlDocument.getDocumentElement();
			Element project = xmlDocument.createElement("project");
			// Projectname
			Element projectname = xmlDocument.createElement("projectname");
			Text projectnameText = xmlDocument.createTextNode(projectName);
			projectname.appendChild(projectnameText);
			project.appendChild(projectname);
			// Activities
			Element activities = xmlDocument.createElement("activities");
			project.appendChild(activities);
			// Xform
			Element projectxformfile = xmlDocument.createElement("projectxformfile");
			Text projectxformfileText = xmlDocument.createTextNode("xform.xhtml");
			projectxformfile.appendChild(projectxformfileText);
			project.appendChild(projectxformfile);
			root.appendChild(project);

		} else {
			boolean exist = false;
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element projectElement = (Element) nodeList.item(i);
				NodeList elementsName = projectElement.getElementsByTagName("projectname");
				Text nameElement = (Text) elementsName.item(0).getFirstChild();
				String name = nameElement.getNodeValue();
				// There is no break, so every project with this name gets "xform.xhtml". If the
				// project has no projectxformfile element, setStringValue only prints a warning.
				if (name.equals(projectName)) {
					NodeList elementsXformfile = projectElement.getElementsByTagName("projectxformfile");

					// Add the name of the file
					setStringValue(elementsXformfile.item(0), "xform.xhtml");
					exist = true;
				}
			}
			// El proyecto no existe; hay que crearlo entero
			if (!exist) {
				// This builds the same structure as the branch for an empty repository.
				Element root = xmlDocument.getDocumentElement();
				Element project = xmlDocument.createElement("project");
				// Projectname
				Element projectname = xmlDocument.createElement("projectname");
				Text projectnameText = xmlDocument.createTextNode(projectName);
				projectname.appendChild(projectnameText);
				project.appendChild(projectname);
				// Activities
				Element activities = xmlDocument.createElement("activities");
				project.appendChild(activities);
				// Xform
				Element projectxformfile = xmlDocument.createElement("projectxformfile");
				Text projectxformfileText = xmlDocument.createTextNode("xform.xhtml");
				projectxformfile.appendChild(projectxformfileText);
				project.appendChild(projectxformfile);
				root.appendChild(project);

			}

		}
		// Escribimos el XML
		FileOutputStream output = new FileOutputStream(path);
		try {
			// Prepare the DOM document for writing
			OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
			of.setIndent(1);
			of.setIndenting(true);
			XMLSerializer serializer = new XMLSerializer(output, of);
			// As a DOM Serializer
			serializer.asDOMSerializer();
			serializer.serialize(xmlDocument.getDocumentElement());
		} finally {
			output.close();
		}
	}

	/*
	 * Asigna el xform de una actividad de un proyecto, creando el proyecto y la
	 * actividad si no existen.
	 * 
	 * String projectName. El nombre del proyecto.
	 * 
	 * String activityName. El nombre de la actividad.
	 */
	public void setActivityFormPath(String projectName, String activityName) throws Exception {
		NodeList nodeList = xmlDocument.getElementsByTagName("project");
		int size = nodeList.getLength();
		// The new project's projectxformfile is left empty, so getProjectFormPath returns null for
		// it until setProjectFormPath is called.
		if (size == 0) {
			// No projects; let's create the new one
			Element root = xmlDocument.getDocumentElement();
			Element project = xmlDocument.createElement("project");
			Element projectname = xmlDocument.createElement("projectname");
			Text projectnameText = xmlDocument.createTextNode(projectName);
			projectname.appendChild(projectnameText);
			project.appendChild(projectname);
			Element activities = xmlDocument.createElement("activities");
			Element activity = xmlDocument.createElement("activity");
			Element activityname = xmlDocument.createElement("activityname");
			Text activitynameText = xmlDocument.createTextNode(activityName);
			activityname.appendChild(activitynameText);
			activity.appendChild(activityname);
			Element activityxformfile = xmlDocument.createElement("activityxformfile");
			Text activityxformfileText = xmlDocument.createTextNode("xform.xhtml");
			activityxformfile.appendChild(activityxformfileText);
			activity.appendChild(activityxformfile);
			activities.appendChild(activity);
			project.appendChild(activities);
			Element projectxformfile = xmlDocument.createElement("projectxformfile");
			project.appendChild(projectxformfile);
			root.appendChild(project);
		} else {
			boolean projectExist = false;
			boolean activityExist = false;
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element projectElement = (Element) nodeList.item(i);
				NodeList pElementsName = projectElement.getElementsByTagName("projectname");
				Text pNameElement = (Text) pElementsName.item(0).getFirstChild();
				String pName = pNameElement.getNodeValue();
				if (pName.equals(projectName)) {
					NodeList elementsActivities = projectElement.getElementsByTagName("activities");
					Element activitiesElement = (Element) elementsActivities.item(0);
					NodeList activitiesNodeList = activitiesElement.getElementsByTagName("activity");
					int activitiesSize = activitiesNodeList.getLength();
					// This branch also assumes an activities element exists; if it is missing,
					// activitiesElement is null and NullPointerException is thrown.
					if (activitiesSize == 0) {
						// having the project but not the activity
						Element activity = xmlDocument.createElement("activity");
						Element activityname = xmlDocument.createElement("activityname");
						Text activitynameText = xmlDocument.createTextNode(activityName);
						activityname.appendChild(activitynameText);
						activity.appendChild(activityname);
						Element activityxformfile = xmlDocument.createElement("activityxformfile");
						Text activityxformfileText = xmlDocument.createTextNode("xform.xhtml");
						activityxformfile.appendChild(activityxformfileText);
						activity.appendChild(activityxformfile);
						activitiesElement.appendChild(activity);
						activityExist = true;
					} else {
						// Look for the activity
						for (int j = 0; j < activitiesNodeList.getLength(); j++) {
							Element activityElement = (Element) activitiesNodeList.item(j);
							NodeList aElementsName = activityElement.getElementsByTagName("activityname");
							Text aNameElement = (Text) aElementsName.item(0).getFirstChild();
							String aName = aNameElement.getNodeValue();
							// An existing activity is left as it is. Its activityxformfile is not
							// reset, unlike what setProjectFormPath does for projects.
							if (aName.equals(activityName)) {
								activityExist = true;
							}
						}
						// Entra para agregar un nuevo xform de una actividad
						if (!activityExist) {
							// The activity elements must be created
							Element activity = xmlDocument.createElement("activity");
							Element activityname = xmlDocument.createElement("activityname");
							Text activitynameText = xmlDocument.createTextNode(activityName);
							activityname.appendChild(activitynameText);
							activity.appendChild(activityname);
							// Add the Xform
							Element activityxformfile = xmlDocument.createElement("activityxformfile");
							Text activityxformfileText = xmlDocument.createTextNode("xform.xhtml");
							activityxformfile.appendChild(activityxformfileText);
							activity.appendChild(activityxformfile);
							activitiesElement.appendChild(activity);
							activityExist = true;
						}
					}
					projectExist = true;
				}
			}
			// Entra para crear un nuevo proyecto. Como antes
			if (!projectExist) {
				// No hay proyecto. Hay que crearlo uno a uno.
				Element root = xmlDocument.getDocumentElement();
				Element project = xmlDocument.createElement("project");
				Element projectname = xmlDocument.createElement("projectname");
				Text projectnameText = xmlDocument.createTextNode(projectName);
				projectname.appendChild(projectnameText);
				project.appendChild(projectname);
				Element activities = xmlDocument.createElement("activities");
				Element activity = xmlDocument.createElement("activity");
				Element activityname = xmlDocument.createElement("activityname");
				Text activitynameText = xmlDocument.createTextNode(activityName);
				activityname.appendChild(activitynameText);
				activity.appendChild(activityname);
				Element activityxformfile = xmlDocument.createElement("activityxformfile");
				Text activityxformfileText = xmlDocument.createTextNode("xform.xhtml");
				activityxformfile.appendChild(activityxformfileText);
				activity.appendChild(activityxformfile);
				activities.appendChild(activity);
				project.appendChild(activities);
				Element projectxformfile = xmlDocument.createElement("projectxformfile");
				project.appendChild(projectxformfile);
				root.appendChild(project);
			}
		}
		// Escribimos el XML
		FileOutputStream output = new FileOutputStream(path);
		try {
			// Prepare the DOM document for writing
			OutputFormat of = new OutputFormat("XML", "ISO-8859-1", true);
			of.setIndent(1);
			of.setIndenting(true);
			XMLSerializer serializer = new XMLSerializer(output, of);
			// As a DOM Serializer
			serializer.asDOMSerializer();
			serializer.serialize(xmlDocument.getDocumentElement());
		} finally {
			output.close();
		}
	}

	/*
	 * Devuelve un XML bien formateado a partir de un documento DOM desordenado.
	 * 
	 * Document doc. El documento a formatear.
	 */
	private static String toPrettyXmlString(Document doc) {
		// Starts from the document element, so nodes outside it, such as a DOCTYPE or top-level
		// comments, are not written.
		StringBuffer buffer = new StringBuffer(200);
		toPrettyXmlString(doc.getDocumentElement(), 0, buffer);
		return buffer.toString();
	}

	/*
	 * Escribe el nodo y sus hijos en el buffer, indentado segun el nivel y
	 * partiendo las lineas de atributos de mas de 78 caracteres.
	 */
	private static void toPrettyXmlString(Node elmnt, int level, StringBuffer buffer) {
		int i;

		// Each nesting level is indented with four spaces.
		for (i = 0; i < level; i++)
			buffer.append("    ");
		buffer.append("<");
		buffer.append(elmnt.getNodeName());

		// Only elements reach this method; getAttributes returns null for other node types.
		NamedNodeMap atts = elmnt.getAttributes();
		for (i = 0; i < atts.getLength(); i++) {
			Node node = atts.item(i);
			String piece = (" " + node.getNodeName() + "=\"" + node.getNodeValue() + "\"");

			// The length of the current line is counted from the last newline. For example, 70
			// characters already on the line plus a 13-character attribute makes 83, which is over
			// 78, so the attribute moves to a new line indented one level deeper.
			if (buffer.length() - (buffer.toString().lastIndexOf('\n') + 1) + piece.length() > 78) {
				buffer.append("\n");
				for (int j = 0; j < level + 1; j++)
					buffer.append("    ");
			}
			buffer.append(piece);
		}

		NodeList kids = elmnt.getChildNodes();
		int n = kids.getLength();
		boolean needIndent = false;

		// An element with no children is written self-closed, like <a/>, and no closing tag is
		// added below.
		buffer.append(n < 1 ? "/>" : ">");
		for (i = 0; i < n; i++) {
			Node kid = kids.item(i);
			if (kid instanceof Element) {
				needIndent = true;
				buffer.append("\n");
				toPrettyXmlString(kid, level + 1, buffer);
			} else if (kid instanceof Text) {
				buffer.append(kid.getNodeValue());
			} else if (kid instanceof Comment) {
				if (i > 0 && kids.item(i - 1) instanceof Text && kids.item(i - 1).getNodeValue().trim().length() < 1)
					buffer.append(kids.item(i - 1).getNodeValue());
				buffer.append("<!--" + kid.getNodeValue() + "-->");
			} else {
				// Node types other than elements, text and comments are not written; only their
				// class name is printed to standard output.
				System.out.println(kid.getClass().getName());
			}
		}
		if (n > 0) {
			// A single text child stays on the same line, as in <a>x</a>. Several children, or one
			// non-text child, put the closing tag on a new line.
			if (n > 1 || (n == 1 && !(elmnt.getFirstChild() instanceof Text))) {
				buffer.append("\n");
			}
			// The closing tag is indented only when the element had element children.
			if (needIndent)
				for (i = 0; i < level; i++)
					buffer.append("    ");
			buffer.append("</");
			buffer.append(elmnt.getNodeName() + ">");
		}
	}

	/*
	 * Asigna un valor textual a un nodo.
	 * 
	 * Node node. El nodo al cual se quiere asignar valor.
	 * 
	 * String value. EL valor que se les quiere asignar al nodo.
	 */
	private static void setStringValue(Node node, String value) {
		// A null node, for example when the element was not found, leaves the document unchanged.
		if (node == null) {
			System.out.println("Warning!  No node...");
		} else if (node instanceof Attr) {
			node.setNodeValue(value);
		} else {
			NodeList nodes = node.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node n = nodes.item(i);
				// Only the first text child is replaced; any further text children keep their
				// values.
				if (n instanceof Text) {
					n.setNodeValue(value);
					return;
				}
			}
			// If there is no text child, one is appended. This is how an empty projectxformfile
			// gets its value.
			Document document = node.getOwnerDocument();
			Text text = document.createTextNode(value);
			node.appendChild(text);
		}
	}
}
