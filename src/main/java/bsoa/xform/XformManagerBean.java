package bsoa.xform;

import bsoa.util.RepositoryFacade;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Session bean whose calls share state through fields. Each business method sets the names and
 * opens the repository facade; updateXformDocument also sets the property lists that the helpers
 * read later.
 */
public class XformManagerBean implements SessionBean {
	// The context of this session bean
	private SessionContext mContext;

	RepositoryFacade repositoryFacade;
	private String realProjectName = null;
	private String activityName = null;
	
	private ArrayList removedPropertiesList;
	private ArrayList updatedPropertiesList;
	private String[] formControlTypesArray = {"input","secret","textarea","output","upload","range","select1","select"};
	private ArrayList formControlTypes;

	/** Operation to update Xform
	 * @param xmlInput   String containing the graph in xml representation
	 * @param projectName  Name of the project
	 * @param activityName Name of the activity for which the Xform has to be modified (null for Project Xform)
	 * @param oldProjectName  Old name of the project
	 * @param oldActivityName  Old name of the Activity for which the Xform has to be modified (null for Project Xform)
	 */
	public boolean updateXformDocument(String xmlInput, String projectName, String activityName, String oldProjectName, String oldActivityName) throws java.io.IOException {
		
		System.out.println("XFORMMANAGERBEAN: updateXformDocument");
		System.out.println("XFORMMANAGERBEAN: updateXformDocument xmlInput = "+xmlInput);
		System.out.println("XFORMMANAGERBEAN: updateXformDocument projectName = "+projectName+" oldProjectName = "+oldProjectName+" activityName = "+activityName+" oldActivityName = "+oldActivityName);

		// The list of control types is rebuilt on every update from formControlTypesArray.
		formControlTypes = new ArrayList();
		for (int i = 0; i < formControlTypesArray.length; i++)
			formControlTypes.add(formControlTypesArray[i]);

		// Everything from the first "_instance" followed by at least one character is cut off. For
		// example, "Order_instance42" becomes "Order", while "Order_instance" is left unchanged.
		// The same rule is applied to the old name in actOnNameChanges, so both names compare on
		// the same form.
		realProjectName = projectName.replaceFirst("_instance.+","");
		this.activityName = activityName;

		String formGeneratorPath = null;
		try {
			formGeneratorPath = getVariable("JONAS_BASE") + File.separator + "work"+File.separator+"webapps"+File.separator+"jonas"+File.separator+"bonita"+File.separator+"formgenerator";
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		// Constructor of the repositoryFacade
		String repositoryPath = formGeneratorPath + File.separator + "web" + File.separator+"repository.xml";
		repositoryFacade = new RepositoryFacade(repositoryPath);
		
		if (repositoryFacade == null)
			throw new IOException("Invalid session - Cannot retrieve repositoryFacade");

		try {
			// We check if a name has been changed and if a directory has to be updated
			actOnNameChanges(oldProjectName, oldActivityName);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		
		// Get the path of the form for the activity or the process
		String formPath = null;
		
		// A null activity name means the project-level form is being updated.
		if (this.activityName != null) { //Activity
			formPath = repositoryFacade.getActivityFormPath(realProjectName, this.activityName);
		} else { //Process
			formPath = repositoryFacade.getProjectFormPath(realProjectName);
		}
		
		// A null form path means the project or activity has no form, and the call succeeds
		// without touching any file.
		if (formPath != null) {
			try {
				// Initialize the list of removed properties
				removedPropertiesList = new ArrayList();
				//Initialize the list of the updated properties
				updatedPropertiesList = new ArrayList();

				// We clean the xmlInput string
				xmlInput = xmlInput.replaceAll("\n","");
				xmlInput = xmlInput.replaceAll("\t","");
				
				// Map the xml document with the xml input
				Document xmlCleanedInput = getDocumentFromString(xmlInput);
	
				//Open existing Xform file
				String realFormPath = formGeneratorPath + File.separator + formPath;
				Document xformDocument = getDocument(realFormPath);
				
				// First we deal with the Xform document
				modifyXform(xformDocument, xmlCleanedInput);
				
				// We write the new modified document on the disk
				System.out.println("XFORMMANAGERBEAN: updateXformDocument : Writing xform document!!!!!!!!");
				System.out.println("with path = "+realFormPath);
				// The Xform is written before the language files. If a later step throws, the
				// method returns false but this file has already been changed on disk.
				writeDocument(xformDocument, realFormPath);
				
				// Now we deal with all the language files
				String languagePath = null;
				if (this.activityName != null) {
					languagePath = formGeneratorPath + File.separator + "web" + File.separator+ "xforms" + File.separator +realProjectName + File.separator + this.activityName;
				} else {
					languagePath = formGeneratorPath + File.separator + "web" + File.separator+ "xforms" + File.separator +realProjectName;
				}
	
				// We get the list of all the files present
				File f1 = new File(languagePath);
				System.out.println("List of files and directories for the treated xform:");
				// listFiles returns null when languagePath is not a directory. The loop then
				// throws into the catch below, and the method returns false.
				File[] strFilesDirs = f1.listFiles();
	
				for (int i = 0 ; i < strFilesDirs.length; i++){
					if (strFilesDirs[i].isDirectory()){
						System.out.println("  - Directory: " + strFilesDirs[i]);
					}else if (
						strFilesDirs[i].isFile() &&
						strFilesDirs[i].toString().endsWith("xml") &&
						!strFilesDirs[i].toString().endsWith("instance.xml")
					){
						System.out.println("  - File: " + strFilesDirs[i]+" ("+strFilesDirs[i].length()+")");
						// Now we treat each file
						Document langDocument = getDocument(strFilesDirs[i].toString());
						modifyLanguage(langDocument, xmlCleanedInput);
						writeDocument(langDocument, strFilesDirs[i].toString());
					}
				}

				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
		} else {
			// If there is no form for the activity or project, nothing to do 
			return true;
		}
	}

	/** Operation to remove Xform file for a given Activity
	 * @param projectName  Name of the project
	 * @param activityName Name of the activity whose Xform has to be removed
	 * @return true if the form was removed or did not exist, false on error
	 */
	public boolean removeActivityXform(String projectName, String activityName) throws java.io.IOException {
		// Get real project name
		realProjectName = projectName.replaceFirst("_instance.+","");
		this.activityName = activityName;
		
		System.out.println("XFORMMANAGERBEAN: removeActivityXform");

		try {
			// Constructor of the repositoryFacade
			repositoryFacade = new RepositoryFacade(getVariable("JONAS_BASE") + File.separator + "work"+File.separator+"webapps"+File.separator+"jonas"+File.separator+"bonita"+File.separator+"formgenerator" + File.separator + "web" + File.separator+"repository.xml");

			// Retrieve activity form path
			String formPath = repositoryFacade.getActivityFormPath(realProjectName, this.activityName);
			
			// If form exist we delete it
			if (formPath != null) {
				try {
					// Delete activity form
					String xformsPath = getVariable("JONAS_BASE") + File.separator +
						"work" + File.separator + "webapps" + File.separator +
						"jonas" + File.separator + "bonita" + File.separator +
						"formgenerator" + File.separator + "web" + File.separator +
						"xforms";
					String projectPath = xformsPath + File.separator + realProjectName;
					String sourcePath = projectPath + File.separator +
						this.activityName;
					File source = new File(sourcePath);
					// The project directory must lie inside xforms and the activity directory
					// inside the project before anything is deleted.
					checkInsideDirectory(new File(xformsPath), new File(projectPath));
					checkInsideDirectory(new File(projectPath), source);
					removeDirectory(source);
					
					// Delete entry in repository
					repositoryFacade.removeActivityFormPath(realProjectName, this.activityName);
					
					return true;
				}catch (Exception ex){
					ex.printStackTrace();
					return false;
				}
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Operation to modify a given Xform file
	 * @param xformDocument Document containing the Xform to be modified
	 * @param xmlInput  Document containing the graph in xml representation
	 */
	private void modifyXform(Document xformDocument, Document xmlInput) throws java.io.IOException, SAXException {
		// All ID present in XML process 
		ArrayList projectPropertiesList = new ArrayList();
		ArrayList activityPropertiesList = new ArrayList();

		// Root node of the graph
		Element root = xmlInput.getDocumentElement();
		NodeList rootChilds = root.getChildNodes();
		
		// Project properties root node
		Node properties = rootChilds.item(1);
		NodeList propertiesChilds = properties.getChildNodes();

		// Activities/tasks properties root node
		Node activityProperties = null;
		NodeList activityPropertiesChilds = null;

		if (activityName != null) {
			activityProperties = rootChilds.item(3);
			activityPropertiesChilds = activityProperties.getChildNodes();
		}

		//////////////
		// Default other elements

		// Default bind
		Element nameBind = xformDocument.createElement("xf:bind");
		nameBind.setAttribute("id", "");
		nameBind.setAttribute("nodeset", "");
		nameBind.setAttribute("readonly", "");
		nameBind.setAttribute("required", "");
		nameBind.setAttribute("type","");
		nameBind.setAttribute("relevant","");

		// Default Select item bind
		Element selectChoiceBind = xformDocument.createElement("xf:bind");
		selectChoiceBind.setAttribute("id", "");
		selectChoiceBind.setAttribute("nodeset", "");

		// Default input
		Element defaultInput = xformDocument.createElement("xf:input");
		defaultInput.setAttribute("bind","");
		defaultInput.setAttribute("extattr","");
		defaultInput.setAttribute("content","no");
		Element defaultInputLabel = xformDocument.createElement("xf:label");
		defaultInputLabel.setAttribute("ref","");
		defaultInput.appendChild(defaultInputLabel);
		Element defaultInputAlert = xformDocument.createElement("xf:alert");
		Text defaultInputAlertText = xformDocument.createTextNode("Error!");
		defaultInputAlert.appendChild(defaultInputAlertText);
		defaultInput.appendChild(defaultInputAlert);


		// Default Textarea
		Element defaultTextArea = xformDocument.createElement("xf:textarea");
		defaultTextArea.setAttribute("bind","");
		defaultTextArea.setAttribute("extattr","");
		Element defaultTextAreaLabel = xformDocument.createElement("xf:label");
		defaultTextAreaLabel.setAttribute("ref","");
		defaultTextArea.appendChild(defaultTextAreaLabel);
		Element defaultTextAreaAlert = xformDocument.createElement("xf:alert");
		Text defaultTextAreaAlertText = xformDocument.createTextNode("Error!");
		defaultTextAreaAlert.appendChild(defaultTextAreaAlertText);
		defaultTextArea.appendChild(defaultTextAreaAlert);

		// Default select1
		Element defaultSelect = xformDocument.createElement("xf:select1");
		defaultSelect.setAttribute("bind","");
		defaultSelect.setAttribute("extattr","");
		Element defaultSelectLabel = xformDocument.createElement("xf:label");
		defaultSelectLabel.setAttribute("ref","");
		defaultSelect.appendChild(defaultSelectLabel);
		Element defaultSelectAlert = xformDocument.createElement("xf:alert");
		defaultSelectAlert.setAttribute("ref","instance('lang')/string[@id='alert']");
		defaultSelect.appendChild(defaultSelectAlert);
		Element defaultSelectChoices = xformDocument.createElement("xf:choices");
		defaultSelect.appendChild(defaultSelectChoices);

		// Default select
		Element defaultSelectM = xformDocument.createElement("xf:select");
		defaultSelectM.setAttribute("bind","");
		defaultSelectM.setAttribute("extattr","");
		Element defaultSelectMLabel = xformDocument.createElement("xf:label");
		defaultSelectMLabel.setAttribute("ref","");
		defaultSelectM.appendChild(defaultSelectMLabel);
		Element defaultSelectMAlert = xformDocument.createElement("xf:alert");
		defaultSelectMAlert.setAttribute("ref","instance('lang')/string[@id='alert']");
		defaultSelectM.appendChild(defaultSelectMAlert);
		Element defaultSelectMChoices = xformDocument.createElement("xf:choices");
		defaultSelectM.appendChild(defaultSelectMChoices);

		// Default Select item (used also for select multiple)
		Element defaultSelectItem = xformDocument.createElement("xf:item");
		Element defaultSelectItemLabel = xformDocument.createElement("xf:label");
		defaultSelectItem.appendChild(defaultSelectItemLabel);
		Element defaultSelectItemValue = xformDocument.createElement("xf:value");
		defaultSelectItem.appendChild(defaultSelectItemValue);
		Text defaultSelectItemLabelText = xformDocument.createTextNode("");
		defaultSelectItemLabel.appendChild(defaultSelectItemLabelText);
		Text defaultSelectItemLabelValue = xformDocument.createTextNode("");
		defaultSelectItemValue.appendChild(defaultSelectItemLabelValue);

		// Default submit button
		Element defaultSubmit = xformDocument.createElement("xf:submit");
		defaultSubmit.setAttribute("submission","");
		Element defaultSubmitLabel = xformDocument.createElement("xf:label");
		defaultSubmitLabel.setAttribute("ref","");
		defaultSubmit.appendChild(defaultSubmitLabel);
	
		// Xform root node
		Element xformRoot = xformDocument.getDocumentElement();

		// Get the head Node
		Element head = (Element) getNodeByName(xformRoot, "head");

		// Get the model Node
		Element model = (Element) getNodeByName(head, "xf:model");
		NodeList nd = model.getElementsByTagName("xf:bind");
 
		// Select the body Node
		Element body = (Element) getNodeByName(xformRoot, "body");

		// We get the root node of the body
		Element group = (Element) getNodeByName(body, "xf:group");

		// We treat the project name property
		Element actualProjectLabel = (Element) getNodeById(group, "projectname");
		// Labels reference the language instance by string id, for example
		// instance('lang')/string[@id='Order']. These ids must match the ones modifyLanguage
		// writes.
		actualProjectLabel.setAttribute("ref", "instance('lang')/string[@id='"+realProjectName+"']");

		// and the activity name property
		if (activityName != null) {
			Element actualActivityLabel = (Element) getNodeById(group, "activityname");
			actualActivityLabel.setAttribute("ref", "instance('lang')/string[@id='"+activityName+"']");
		}

		// We select the submit button (all the other are required before the submit button)
		NodeList submitList = group.getElementsByTagName("xf:submit");
		Node submitNode = submitList.item(0);


		//////////////
		// The next part contains the modification of the xform document

		//
		// Project properties
		//

		System.out.println("Project properties");
		int i;
		// Iteration on all the project properties
		for (i=0; i<propertiesChilds.getLength(); i++) {
			// Current property node
			Element property = (Element)propertiesChilds.item(i);
			NodeList propertyChilds = property.getChildNodes();

			// We get the id of the property and we add it to the project properties list
			String propertyName = property.getAttribute("id");
			projectPropertiesList.add(propertyName);

			// We get the type of the current property
			Element typeElement = (Element) propertyChilds.item(1);
			Text typeText = (Text) typeElement.getFirstChild();
			// Type of the new current property
			String propertyType = typeText.getNodeValue();

			// Node of the currently treated property (if exists in the xform)
			Element actualProperty = (Element) getNodeById(group, propertyName);

			// If the current property is present in the Xform file, we overwrite it
			if (actualProperty != null) {
				// Get the tag (type)
				String actualPropertyType = actualProperty.getTagName().replaceFirst("xf:","");

				// Bind attribute of the current property
				String bindAttribute = actualProperty.getAttribute("bind");
				// If the type is unchanged and the control is not a select, only extattr is set.
				// Selects are always rebuilt so that their items match the current list of
				// possible values.
				if (propertyType.equalsIgnoreCase(actualPropertyType) && !propertyType.equalsIgnoreCase("select") && !propertyType.equalsIgnoreCase("select1")) {
					actualProperty.setAttribute("extattr","project");

					//////////////
					// the new property is a select
				}else if (propertyType.equalsIgnoreCase("select")) {
					Element tmpSelect = null;
					if ("select1".equalsIgnoreCase(actualPropertyType)) {
						tmpSelect = (Element) defaultSelect.cloneNode(true);
					}else {
						tmpSelect = (Element) defaultSelectM.cloneNode(true);
					}

					tmpSelect.setAttribute("extattr","project");
					tmpSelect.setAttribute("bind", "b "+propertyName);
					tmpSelect.setAttribute("id", propertyName);
					// These templates are built so that the label is the first child and
					// xf:choices the last. The getFirstChild and getLastChild calls depend on that
					// order.
					Element tmpSelectLabel = (Element) tmpSelect.getFirstChild();
					tmpSelectLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");

					Element tmpSelectChoices =(Element) tmpSelect.getLastChild();

					// Get a list of all the possible values for the select or select1 list
					Node propertyPossibleValues = propertyChilds.item(2);
					NodeList possibleValues = propertyPossibleValues.getChildNodes();

					// We remove the old embedded binds if they are present

					// Get the binds of the model
					nd = model.getElementsByTagName("xf:bind");
					Node oldBind = null;
					System.out.println("Update binds enum for process - model.getLength = "+nd.getLength());
					// Old choice binds are numbered consecutively from 1. Removal stops at the
					// first missing number and never goes past 999, so binds after a gap in the
					// numbering stay in the model.
					for (int l = 1; l < 1000; l++) {
						oldBind = getNodeById(model, "b "+propertyName+" choice"+l);
						if (oldBind != null)
							model.removeChild(oldBind);
						else
							break;
					}

					// We construct select or select1 items
					for (int l = 1; l <= possibleValues.getLength(); l++) {
						Element tmpItem = (Element) defaultSelectItem.cloneNode(true);
						// In each item clone the label is the first child and xf:value the last.
						// Both point to the same choice bind.
						Element tmpSelectItemLabel = (Element) tmpItem.getFirstChild();
						tmpSelectItemLabel.setAttribute("bind", "b "+propertyName+" choice"+l);
						Element tmpSelectItemValue = (Element) tmpItem.getLastChild();
						tmpSelectItemValue.setAttribute("bind", "b "+propertyName+" choice"+l);
						tmpSelectChoices.appendChild(tmpItem);

						// We construct the corresponding bind for item
						Element tmpBind = (Element) selectChoiceBind.cloneNode(true);
						tmpBind.setAttribute("id", "b "+propertyName+" choice"+l);
						tmpBind.setAttribute("nodeset", properties.getNodeName()+"/"+property.getNodeName()+"[@id='"+propertyName+"']/"+propertyPossibleValues.getNodeName()+"/"+possibleValues.item(l - 1).getNodeName()+"["+l+"]");
						model.appendChild(tmpBind);
					}

					// The new select or select1 replace the old one
					group.replaceChild(tmpSelect, actualProperty);

					///////////////
					// property is not a select or select1
				}else if (propertyType.equalsIgnoreCase("textarea")) {
					Element tmpTextarea = (Element) defaultTextArea.cloneNode(true);
					tmpTextarea.setAttribute("extattr", "project");
					tmpTextarea.setAttribute("bind", "b "+propertyName);
					tmpTextarea.setAttribute("id", propertyName);
					Element tmpTextareaLabel = (Element) tmpTextarea.getFirstChild();
					tmpTextareaLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");

					group.replaceChild(tmpTextarea, actualProperty);
					///////////////
					// property set to content
				}else if (propertyType.equalsIgnoreCase("content")) {
					// "content" is an xf:input marked content="yes". The input template defaults
					// to content="no".
					Element tmpInput = (Element) defaultInput.cloneNode(true);
					tmpInput.setAttribute("extattr", "project");
					tmpInput.setAttribute("content","yes");
					tmpInput.setAttribute("bind", "b "+propertyName);				
					tmpInput.setAttribute("id", propertyName);
					Element tmpInputLabel = (Element) tmpInput.getFirstChild();
					tmpInputLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");
 
					group.replaceChild(tmpInput, actualProperty);
					///////////////
					// property is an edittext
				}else {
					Element tmpInput = (Element) defaultInput.cloneNode(true);
					tmpInput.setAttribute("extattr", "project");
					tmpInput.setAttribute("bind", "b "+propertyName);				
					tmpInput.setAttribute("id", propertyName);
					Element tmpInputLabel = (Element) tmpInput.getFirstChild();
					tmpInputLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");

					group.replaceChild(tmpInput, actualProperty);
				}

				//The binding values in the model must be updated (name/type/path can be different)
				Element actualBind = (Element) getNodeById(model,bindAttribute);
				actualBind.setAttribute("id", "b "+propertyName);
				actualBind.setAttribute("nodeset",properties.getNodeName()+"/"+property.getNodeName()+"[@id='"+propertyName+"']/"+propertyChilds.item(0).getNodeName());

				////////////////
				// The property is not present in the old xform
			}else {
				//////////////
				// select and select1 are not present but the new property is
				if (propertyType.equalsIgnoreCase("select")) {
					// Construct the new select or select1
					Element tmpSelect = (Element) defaultSelect.cloneNode(true);
					tmpSelect.setAttribute("extattr", "project");
					tmpSelect.setAttribute("bind", "b "+propertyName);
					tmpSelect.setAttribute("id", propertyName);
					Element tmpSelectLabel = (Element) tmpSelect.getFirstChild();
					tmpSelectLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");
					Element tmpSelectChoices =(Element) tmpSelect.getLastChild();

					// Get a list of all the possible values for the select or select1 list
					Node propertyPossibleValues = propertyChilds.item(2);
					NodeList possibleValues = propertyPossibleValues.getChildNodes();

					// We construct the select or select1 items
					for (int l = 1; l <= possibleValues.getLength(); l++) {
						Element tmpItem = (Element) defaultSelectItem.cloneNode(true);
						Element tmpSelectItemLabel = (Element) tmpItem.getFirstChild();
						tmpSelectItemLabel.setAttribute("bind", "b "+propertyName+" choice"+l);
						Element tmpSelectItemValue = (Element) tmpItem.getLastChild();
						tmpSelectItemValue.setAttribute("bind", "b "+propertyName+" choice"+l);
						tmpSelectChoices.appendChild(tmpItem);

						// We construct the corresponding bind for item
						Element tmpBind = (Element) selectChoiceBind.cloneNode(true);
						tmpBind.setAttribute("id", "b "+propertyName+" choice"+l);
						tmpBind.setAttribute("nodeset", properties.getNodeName()+"/"+property.getNodeName()+"[@id='"+propertyName+"']/"+propertyPossibleValues.getNodeName()+"/"+possibleValues.item(l - 1).getNodeName()+"["+l+"]");
						model.appendChild(tmpBind);
					}

					// Insert the new select before submit button
					group.insertBefore(tmpSelect, submitNode);
					///////////
					// textarea and input are not present but the new property is
				}else if (propertyType.equalsIgnoreCase("textarea")) {
					// Create new textarea
					Element tmpTextarea = (Element) defaultTextArea.cloneNode(true);
					tmpTextarea.setAttribute("extattr", "project");
					tmpTextarea.setAttribute("bind", "b "+propertyName);
					tmpTextarea.setAttribute("id", propertyName);
					Element tmpTextareaLabel = (Element) tmpTextarea.getFirstChild();
					tmpTextareaLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");

					// Insert new textarea before submit button
					group.insertBefore(tmpTextarea,submitNode);
				}else if (propertyType.equalsIgnoreCase("content")) {
					// Create new input as Content
					Element tmpInput = (Element) defaultInput.cloneNode(true);
					tmpInput.setAttribute("extattr","project");
					tmpInput.setAttribute("content","yes");
					tmpInput.setAttribute("bind", "b "+propertyName);
					tmpInput.setAttribute("id", propertyName);
					Element tmpInputLabel = (Element) tmpInput.getFirstChild();
					tmpInputLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");
 
					// Insert new input as Content before submit button
					group.insertBefore(tmpInput,submitNode);
				}else {
					// Create new input
					Element tmpInput = (Element) defaultInput.cloneNode(true);
					tmpInput.setAttribute("extattr", "project");
					tmpInput.setAttribute("bind", "b "+propertyName);
					tmpInput.setAttribute("id", propertyName);
					Element tmpInputLabel = (Element) tmpInput.getFirstChild();
					tmpInputLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");

					// Insert new input before submit button
					group.insertBefore(tmpInput,submitNode);
				}

				// Add properties id to the list of updated properties
				updatedPropertiesList.add(propertyName);

				// We construct the corresponding bind for new property
				Element tmpBind = (Element) nameBind.cloneNode(true);
				// New bind ids have the form "b <name>" with a space, for example "b color".
				// Choice binds extend this as "b color choice1".
				tmpBind.setAttribute("id", "b "+propertyName);
				tmpBind.setAttribute("nodeset", properties.getNodeName()+"/"+property.getNodeName()+"[@id='"+propertyName+"']/"+propertyChilds.item(0).getNodeName());
				tmpBind.setAttribute("readonly", "false()");
				tmpBind.setAttribute("required", "false()");
				tmpBind.setAttribute("type", "string");
				tmpBind.setAttribute("relevant", "true()");
				model.appendChild(tmpBind);
			}
		}

		//
		// End Project properties
		//

		//
		// Activity Properties
		//

		if (activityName != null) {
			// Iteration of all the Task properties
			for (int k = 0; k < activityPropertiesChilds.getLength(); k++) {
				Element property = (Element) activityPropertiesChilds.item(k);
				NodeList propertyChilds = property.getChildNodes();

				// We get the id of the property and we add it to the task properties list
				String propertyName = property.getAttribute("id");
				activityPropertiesList.add(propertyName);

				// We get the type of the current property
				Element typeElement = (Element) propertyChilds.item(1);
				Text typeText = (Text) typeElement.getFirstChild();
				// Type of the new current property
				String propertyType = typeText.getNodeValue();

				// Node of the currently treated property (if exists in the xform)
				Element actualProperty = (Element) getNodeById(group, propertyName);

				// If the current property is present in the Xform file, we overwrite it
				if (actualProperty != null) {

					// Get the type (select1, select, textarea, etc)
					String actualPropertyType =  actualProperty.getTagName().replaceFirst("xf:","");

					// Bind attribute of the current property
					String bindAttribute = actualProperty.getAttribute("bind");

					// This is the same logic as for project properties, except that controls are
					// tagged extattr="activity" and nodesets start at the activity properties
					// node.
					if (propertyType.equalsIgnoreCase(actualPropertyType) && !propertyType.equalsIgnoreCase("select") && !propertyType.equalsIgnoreCase("select1")) {
						actualProperty.setAttribute("extattr","activity");

						//////////////
					}else if (propertyType.equalsIgnoreCase("select")) {
						Element tmpSelect = null;
						if ("select1".equalsIgnoreCase(actualPropertyType)) {
							tmpSelect = (Element) defaultSelect.cloneNode(true);
						}else {
							tmpSelect = (Element) defaultSelectM.cloneNode(true);
						}
						tmpSelect.setAttribute("extattr", "activity");
						tmpSelect.setAttribute("bind", "b "+propertyName);
						tmpSelect.setAttribute("id", propertyName);
						Element tmpSelectLabel = (Element) tmpSelect.getFirstChild();
						tmpSelectLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");
						Element tmpSelectChoices =(Element) tmpSelect.getLastChild();

						// Get a list of all the possible value for the select or select1 list
						Node propertyPossibleValues = propertyChilds.item(2);
						NodeList possibleValues = propertyPossibleValues.getChildNodes();

						// We remove the old embedded binds if they are present
						Node oldBind = null;
						for (int l = 1; l < 1000; l++) {
							oldBind = getNodeById(model, "b "+propertyName+" choice"+l);							
							if (oldBind != null)
								model.removeChild(oldBind);
							else
								break;
						}

						// We create select or select1 items
						for (int l = 1; l <= possibleValues.getLength(); l++) {
							Element tmpItem = (Element) defaultSelectItem.cloneNode(true);
							Element tmpSelectItemLabel = (Element) tmpItem.getFirstChild();
							tmpSelectItemLabel.setAttribute("bind", "b "+propertyName+" choice"+l);
							Element tmpSelectItemValue = (Element) tmpItem.getLastChild();
							tmpSelectItemValue.setAttribute("bind", "b "+propertyName+" choice"+l);
							tmpSelectChoices.appendChild(tmpItem);
 
							// We construct the corresponding bind for item
							Element tmpBind = (Element) selectChoiceBind.cloneNode(true);
							tmpBind.setAttribute("id", "b "+propertyName+" choice"+l);
							tmpBind.setAttribute("nodeset", activityProperties.getNodeName()+"/"+property.getNodeName()+"[@id='"+propertyName+"']/"+propertyPossibleValues.getNodeName()+"/"+possibleValues.item(l - 1).getNodeName()+"["+l+"]");
							model.appendChild(tmpBind);
						}

						group.replaceChild(tmpSelect, actualProperty);

						///////////////
					}else if (propertyType.equalsIgnoreCase("textarea")) {
						Element tmpTextarea = (Element) defaultTextArea.cloneNode(true);
						tmpTextarea.setAttribute("extattr","activity");
						tmpTextarea.setAttribute("bind", "b "+propertyName);
						tmpTextarea.setAttribute("id", propertyName);
						Element tmpTextareaLabel = (Element) tmpTextarea.getFirstChild();
						tmpTextareaLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");

						group.replaceChild(tmpTextarea, actualProperty);
						///////////////
					}else if (propertyType.equalsIgnoreCase("content")) {
						// Create new input as Content
						Element tmpInput = (Element) defaultInput.cloneNode(true);
						tmpInput.setAttribute("extattr", "activity");
						tmpInput.setAttribute("content","yes");
						tmpInput.setAttribute("bind", "b "+propertyName);
						tmpInput.setAttribute("id", propertyName);
						Element tmpInputLabel = (Element) tmpInput.getFirstChild();
						tmpInputLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");
 
						// Replace the old property with the new input as Content
						group.replaceChild(tmpInput, actualProperty);
					}else {
						// Create new input
						Element tmpInput = (Element) defaultInput.cloneNode(true);
						tmpInput.setAttribute("extattr", "activity");
						tmpInput.setAttribute("bind", "b "+propertyName);
						tmpInput.setAttribute("id", propertyName);
						Element tmpInputLabel = (Element) tmpInput.getFirstChild();
						tmpInputLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");
						// Replace the old property with the new input
						group.replaceChild(tmpInput, actualProperty);
					}

					//The binding value in the model must be updated (name/type/path can be different)
					Element actualBind = (Element) getNodeById(model,bindAttribute);
					actualBind.setAttribute("id", "b "+propertyName);
					actualBind.setAttribute("nodeset", activityProperties.getNodeName()+"/"+property.getNodeName()+"[@id='"+propertyName+"']/"+propertyChilds.item(0).getNodeName());

					///////////////
					// Property not present in the old xform
				}else {
					// select1 and select are not present but the new property is
					if (propertyType.equalsIgnoreCase("select")) {
						// Construct the new select or select1
						Element tmpSelect = (Element) defaultSelect.cloneNode(true);
						tmpSelect.setAttribute("extattr", "activity");
						tmpSelect.setAttribute("bind", "b "+propertyName);
						tmpSelect.setAttribute("id", propertyName);
						Element tmpSelectLabel = (Element) tmpSelect.getFirstChild();
						tmpSelectLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");
						Element tmpSelectChoices =(Element) tmpSelect.getLastChild();

						// Get a list of all the possible values for the select or select1 list
						Node propertyPossibleValues = propertyChilds.item(2);
						NodeList possibleValues = propertyPossibleValues.getChildNodes();

						// We construct the select or select1 items
						for (int l = 1; l <= possibleValues.getLength(); l++) {
							Element tmpItem = (Element) defaultSelectItem.cloneNode(true);
							Element tmpSelectItemLabel = (Element) tmpItem.getFirstChild();
							tmpSelectItemLabel.setAttribute("bind", "b "+propertyName+" choice"+l);
							Element tmpSelectItemValue = (Element) tmpItem.getLastChild();
							tmpSelectItemValue.setAttribute("bind", "b "+propertyName+" choice"+l);
							tmpSelectChoices.appendChild(tmpItem);

 							// We construct the corresponding bind for item
							Element tmpBind = (Element) selectChoiceBind.cloneNode(true);
							tmpBind.setAttribute("id", "b "+propertyName+" choice"+l);
							tmpBind.setAttribute("nodeset", activityProperties.getNodeName()+"/"+property.getNodeName()+"[@id='"+propertyName+"']/"+propertyPossibleValues.getNodeName()+"/"+possibleValues.item(l - 1).getNodeName()+"["+l+"]");
							model.appendChild(tmpBind);
						}

						// Insert the new select before submit button
						group.insertBefore(tmpSelect, submitNode);
						///////////
					}else if (propertyType.equalsIgnoreCase("textarea")) {
						// Create new textarea
						Element tmpTextarea = (Element) defaultTextArea.cloneNode(true);
						tmpTextarea.setAttribute("extattr","activity");
						tmpTextarea.setAttribute("bind", "b "+propertyName);
						tmpTextarea.setAttribute("id", propertyName);
						Element tmpTextareaLabel = (Element) tmpTextarea.getFirstChild();
						tmpTextareaLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");

						// Insert new textarea before submit button
						group.insertBefore(tmpTextarea,submitNode);
					}else if (propertyType.equalsIgnoreCase("content")) {
						// Create new input
						Element tmpInput = (Element) defaultInput.cloneNode(true);
						tmpInput.setAttribute("extattr", "activity");
						tmpInput.setAttribute("content","yes");
						tmpInput.setAttribute("bind", "b "+propertyName);
						tmpInput.setAttribute("id", propertyName);
						Element tmpInputLabel = (Element) tmpInput.getFirstChild();
						tmpInputLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");
 
						// Insert new input before submit button
						group.insertBefore(tmpInput,submitNode);
					}else {
						// Create new input
						Element tmpInput = (Element) defaultInput.cloneNode(true);
						tmpInput.setAttribute("extattr", "activity");
						tmpInput.setAttribute("bind", "b "+propertyName);
						tmpInput.setAttribute("id", propertyName);
						Element tmpInputLabel = (Element) tmpInput.getFirstChild();
						tmpInputLabel.setAttribute("ref", "instance('lang')/string[@id='"+propertyName+"']");

						// Insert new input before submit button
						group.insertBefore(tmpInput,submitNode);
					}

					// Add properties id to the list of updated properties
					updatedPropertiesList.add(propertyName);

					// We construct the corresponding bind for new property
					Element tmpBind = (Element) nameBind.cloneNode(true);
					tmpBind.setAttribute("id", "b "+propertyName);
					tmpBind.setAttribute("nodeset", activityProperties.getNodeName()+"/"+property.getNodeName()+"[@id='"+propertyName+"']/"+propertyChilds.item(0).getNodeName());
					tmpBind.setAttribute("readonly", "false()");
					tmpBind.setAttribute("required", "false()");
					tmpBind.setAttribute("type", "string");
					tmpBind.setAttribute("relevant", "true()");
					model.appendChild(tmpBind);
				}
			}
		}

		//
		// End activity properties
		//

		//
		// Check if properties stored in XForm are still present in the input xmlDocument
		//

		NodeList xformProjectProperties = group.getChildNodes();

		// iteration through the list of children of the group
		for (i = 0; i <= xformProjectProperties.getLength()-1; i++) {
			Node property = xformProjectProperties.item(i);
			String propertyBind = getAttribute(property, "bind");
			String type = property.getNodeName().replaceFirst("xf:","");

			// Only the tags listed in formControlTypes are candidates for removal. Labels, the
			// submit button and other group children are never removed here.
			if (formControlTypes.contains(type)) {
				String propertyName = getAttribute(property, "id");
				String extattr = getAttribute(property, "extattr");

				// Project properties not present in the xml document
				if ("project".equals(extattr)) {
					if (projectPropertiesList.contains(propertyName) == false) {
						// Check if the node is a select or select1 and remove all the referenced nodes in the model section
						if (type.equals("select") || type.equals("select1")) {
							// The choice binds of a removed select are found through the bind
							// attribute of each item's xf:value. Comment nodes inside xf:choices
							// are skipped, and the model bind is removed for each item.
							Node choicesNode = getNodeByName(property, "xf:choices");
							NodeList selectItemsList = choicesNode.getChildNodes();
							for (int n=0; n < selectItemsList.getLength(); n++) {
								// Only remove if the current Item is not a comment
								if (selectItemsList.item(n).getNodeName().equals("xf:item") == true) {
									// Obtain the selectItem item (and not the label)
									Node itemValueNode = getNodeByName(selectItemsList.item(n),"xf:value");
									// Obtain the bind related to the item
									String selectItemBind = getAttribute(itemValueNode, "bind");
									// Obtain the embedded bind node related to select item
									Node selectItemBindNode = getNodeById(model, selectItemBind);
									// Remove the realted node
									model.removeChild(selectItemBindNode);
								}
							}
						}

						// Remove the current removed property from the group
						group.removeChild(property);

						// Remove the related bind
						Node bindNode = getNodeById(model,propertyBind);
						model.removeChild(bindNode);

						// Add the current property to the final removed list
						removedPropertiesList.add(propertyName);
					}
				}else {
					// Verify that the property is in the activity list
					if (activityPropertiesList.contains(propertyName) == false) {
						// Check if the node is a select1 or select and remove all the referenced nodes in the model
						if (type.equals("select") || type.equals("select1")) {
							Node choicesNode = getNodeByName(property, "xf:choices");
							NodeList selectItemsList = choicesNode.getChildNodes();
							for (int n=0; n < selectItemsList.getLength(); n++) {
								if (selectItemsList.item(n).getNodeName().equals("xf:item") == true) {
									Node itemValueNode = getNodeByName(selectItemsList.item(n),"xf:value");
									String selectItemBind = getAttribute(itemValueNode, "bind");
									Node selectItemBindNode = getNodeById(model, selectItemBind);
									model.removeChild(selectItemBindNode);
								}
							}
						}						

						// Remove the current  property from the group
						 group.removeChild(property);

						 // Remove the related bind
						Node bindNode = getNodeById(model,propertyBind);
						model.removeChild(bindNode);

 						// Add the current property to the final removed list
						removedPropertiesList.add(propertyName);
					}
				}
			}
		}
	}

	/** Operation to modify a given Language file
	 * @param langDocument Document containing the language document
	 * @param xmlInput Document containing the graph in xml representation
	 */
	private void modifyLanguage(Document langDocument, Document xmlInput) throws java.io.IOException, SAXException {

		// Root of the language document
		Element langRoot = langDocument.getDocumentElement();
		// Childs of the language root document
		NodeList langRootChilds = langRoot.getElementsByTagName("string");

		// We process the two first nodes that will always be present
		if (activityName != null) {
			// Get and overwrite Activity label
			Element langActivityNameString = (Element) langRootChilds.item(0);
			Text langActivityNameStringText = (Text) langActivityNameString.getFirstChild();
			String langActivitytLabel = langActivityNameStringText.getNodeValue();
			Element activityNameString = langDocument.createElement("string");
			activityNameString.setAttribute("id",activityName);
			setStringValue(activityNameString, langActivitytLabel);
			langRoot.replaceChild(activityNameString, langRootChilds.item(0));
			// Get and overwrite Project label
			Element langProjetNameString = (Element) langRootChilds.item(1);
			Text langProjetNameStringText = (Text) langProjetNameString.getFirstChild();
			String langProjectLabel = langProjetNameStringText.getNodeValue();
			Element projectNameString = langDocument.createElement("string");
			projectNameString.setAttribute("id",realProjectName);
			setStringValue(projectNameString, langProjectLabel);
			langRoot.replaceChild(projectNameString, langRootChilds.item(1));
		}else {
			// Get and overwrite Project label
			Element langProjetNameString = (Element) langRootChilds.item(0);
			Text langProjetNameStringText = (Text) langProjetNameString.getFirstChild();
			String langProjectLabel = langProjetNameStringText.getNodeValue();
			Element projectNameString = langDocument.createElement("string");
			projectNameString.setAttribute("id",realProjectName );
			setStringValue(projectNameString, langProjectLabel);
			langRoot.replaceChild(projectNameString, langRootChilds.item(0));
		}
			
		// We delete all the property that have been deleted by the user
		if (!removedPropertiesList.isEmpty()) {
			Iterator removedProperties = removedPropertiesList.iterator();
			while (removedProperties.hasNext()) {
				// The ids removed here are the control ids removed from the Xform. Each must exist
				// as a direct child string of the language root.
				Node oldNode = getNodeById(langRoot, (String)removedProperties.next());
				// We remove the node
				langRoot.removeChild(oldNode);
			}
		}
	
		// We add all the updated property
		if (!updatedPropertiesList.isEmpty()) {
			Iterator updatedProperties = updatedPropertiesList.iterator();
			Element stringElement = null;
			while (updatedProperties.hasNext()) {
				stringElement = langDocument.createElement("string");
				String updatedProperty = (String)updatedProperties.next();
				stringElement.setAttribute("id", updatedProperty);
				// A newly added property gets its own id as the default label text.
				setStringValue(stringElement, updatedProperty);
				langRoot.appendChild(stringElement);
			}
		}
	}

	/** Operation to return a Document from XML file in input
	 * @param path the path of the document to be returned
	 * @return Document the document
	 */
	private Document getDocument(String path) {
		// Parse and I/O errors are only printed, and null is returned.
		DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
		DocumentBuilder documentBuilder;
		Document document = null;
		try {
			File xmlFile = new File(path);
			documentBuilder= factory.newDocumentBuilder();
			document = documentBuilder.parse(xmlFile);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return document;
	}

	// Returns the value of the named attribute of the node, or null if it is not present
	private static String getAttribute(Node node, String attrName) {
		if (node instanceof Element) {
			if (((Element) node).getAttributeNode(attrName) == null)
			return null;
			else return ((Element) node).getAttribute(attrName);
		}
		NamedNodeMap map = node.getAttributes();
		if (map == null) return null;
		Node value = map.getNamedItem(attrName);
		return value != null ? value.getNodeValue() : null;
	}

	// Returns the value of the first text child of this node. If the target
	// Node is an XML Attribute, this method returns the value of that XML Attribute.
	private static String getStringValue(Node node) {
		// Handle missing nodes gracefully
		if (node == null) {
			return null;
		}

		if (node instanceof Attr) {
			return node.getNodeValue();
		}

		NodeList nodes = node.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n instanceof Text) {
				return n.getNodeValue();
			}
		}

		return null;
	}

	// Sets the value of the first text child of this node, creating it if needed.
	// If the target Node is an XML Attribute, this method sets the value of that XML Attribute.
	private static void setStringValue(Node node, String value) {
		// Only the first text child is replaced. If there is none, a new text node is appended,
		// which is the case for the freshly created strings in modifyLanguage.
		if (node == null) {
			System.out.println("Warning!  No node...");
		} else if (node instanceof Attr) {
			node.setNodeValue(value);
		} else {
			NodeList nodes = node.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node n = nodes.item(i);
				if (n instanceof Text) {
					n.setNodeValue(value);
					return;
				}
			}

			// Child "#text" node not present, create it
			Document document = node.getOwnerDocument();
			Text text = document.createTextNode(value);
			node.appendChild(text);
		}
	}

	/** Operation to return a Node from XML document in input
	 * @param node The node in which the searched node is related
	 * @param id of the Node to be returned
	 * @return Node the Node related with to the Id specified
	 */
	private static Node getNodeById(Node node, String id) {
		// Only direct children are searched, and the id is compared case-insensitively. The first
		// match is returned. Nodes without an id attribute, such as text and comments, are
		// skipped.
		NodeList nodeList = node.getChildNodes();
		int i = 0;
		int m = nodeList.getLength();
		Node stringsNode = nodeList.item(i);
		while (i < m) {
			if (getAttribute(stringsNode, "id") != null) {
				if (getAttribute(stringsNode, "id").equalsIgnoreCase(id))
					return nodeList.item(i);
				else {
					i++;
					stringsNode = nodeList.item(i);
				}
			} else {
				i++;
				stringsNode = nodeList.item(i);
			}
		}

		return null;
	}

	/** Operation to return a Node from XML document in input
	 * @param node The node in which the searched node is related
	 * @param name of the Node to be returned
	 * @return Node the Node related with to the name specified
	 */
	private static Node getNodeByName(Node node, String name) {
		// Only direct children are searched, and names are compared case-insensitively, including
		// any prefix such as "xf:". The first match is returned, or null if there is none.
		NodeList nodeList = node.getChildNodes();
		int i = 0;
		int m = nodeList.getLength();
		Node xformNode = nodeList.item(i);
		while (i < m) {
			if (xformNode.getNodeName() != null) {
				if (xformNode.getNodeName().equalsIgnoreCase(name))
					return nodeList.item(i);
				else {
					i++;
					xformNode = nodeList.item(i);
				}
			} else {
				i++;
				xformNode = nodeList.item(i);
			}
		}

		return null;
	}

	/* Operation to Serialize a XML document into an XML string
	 * @param document The document that has to bulid the string
	 * @return String The serialized string corresponding to the document in input
	*/
	private static String toXMLString(Document document) {
		try {
			OutputFormat outputFormat
			= new OutputFormat(
				// Document that has to bulid the string
				document,
				"ISO-8859-1", true);
			outputFormat.setIndenting(true);
			outputFormat.setIndent(1);
			outputFormat.setPreserveSpace(true);
			// String that correspond to the document
			StringWriter writer = new StringWriter();
			DOMSerializer serializer =
				new XMLSerializer(writer,outputFormat);
			serializer.serialize(document);
			writer.close();

			return writer.toString();

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/** Operation to return a Document from XML file in input
	 * @param theString the String to be parsed and returned as a document
	 * @return Document the parsed document
	 */
	private Document getDocumentFromString(String theString) {

		DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
		DocumentBuilder documentBuilder;
		Document document = null;
		try {
			// The input comes from the caller: do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilder= factory.newDocumentBuilder();
			// getBytes uses the platform default charset. A parse failure returns null, and the
			// caller then fails on the null document and returns false.
			document = documentBuilder.parse(new ByteArrayInputStream(theString.getBytes()));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
 		}
		
		return document;	
	}

	/** Operation to write a given document on the disk
	 * @param document The document to be written
	 * @param path The path where the document to be written
	 */	
	private void writeDocument(Document document, String path) throws IOException {
		FileOutputStream output = null;
		try {
			// Create a new xml document formatter
			OutputFormat of = new OutputFormat("XML","ISO-8859-1",true);
			of.setIndent(1);
			of.setIndenting(true);
			XMLSerializer serializer = null;

			// The string with the xml properties
			output = new FileOutputStream(path);
			// with the formatter use the previous output file
			serializer = new XMLSerializer(output, of);
			serializer.asDOMSerializer();
			// write the properties on the document
			serializer.serialize(document.getDocumentElement());
		}finally {
			// close the output file
			if (output != null)
				output.close();
		}
	}

	// We check if a name has been changed and if a directory has to be updated
	private void actOnNameChanges(String oldProjectName, String oldActivityName) throws Exception {
		File destination;
		File source;
		String destinationPath = null;
		String sourcePath = null;

		// oldProjectName must not be null, since replaceFirst is called on it directly. Equal old
		// and new names cause no move.
		String realOldProjectName = oldProjectName.replaceFirst("_instance.+","");

		// Project and activity directories must lie within the xforms directory
		File xformsDirectory = new File(getVariable("JONAS_BASE") + File.separator +
			"work" + File.separator + "webapps" + File.separator +
			"jonas" + File.separator + "bonita" + File.separator +
			"formgenerator" + File.separator + "web" + File.separator + "xforms");
		File projectDirectory = new File(xformsDirectory, realProjectName);
		File oldProjectDirectory = new File(xformsDirectory, realOldProjectName);
		checkInsideDirectory(xformsDirectory, projectDirectory);
		checkInsideDirectory(xformsDirectory, oldProjectDirectory);
		if (activityName != null) {
			// The new activity name is checked against the old project directory because the
			// activity rename happens there before any project move.
			checkInsideDirectory(oldProjectDirectory, new File(oldProjectDirectory, activityName));
			if (oldActivityName != null)
				checkInsideDirectory(oldProjectDirectory, new File(oldProjectDirectory, oldActivityName));
		}

		// An activity rename is done inside the old project directory first, and the repository is
		// updated with the old project name. Only after that is the whole project directory moved
		// and renamed, so the later steps find the activity under its new name.
		if (activityName != null) {
			// We verify that there is not a change in the activity name
			if (!activityName.equals(oldActivityName) ) {
				// new activity directory
				destinationPath = getVariable("JONAS_BASE") + File.separator +
			    "work" + File.separator + "webapps" + File.separator +
				"jonas" + File.separator + "bonita" + File.separator +
				"formgenerator" + File.separator + "web" + File.separator +
				"xforms" + File.separator + realOldProjectName +
				File.separator + activityName;

				// from old activity directory
				sourcePath = getVariable("JONAS_BASE") + File.separator +
			    "work" + File.separator + "webapps" + File.separator +
				"jonas" + File.separator + "bonita" + File.separator +
				"formgenerator" + File.separator + "web" + File.separator +
				"xforms" + File.separator + realOldProjectName +
				File.separator + oldActivityName;

				System.out.println("DESTINATION PATH: "+destinationPath);
				System.out.println("SOURCE PATH: "+sourcePath);

				destination = new File(destinationPath);
				source = new File(sourcePath);
				// Directories are moved by copying and then deleting the source. A file that could
				// not be copied throws before the source is deleted; errors while deleting are only
				// printed.
				copyDirectory(destination, source);
				removeDirectory(source);
				//Update repository.xml
				repositoryFacade.updateActivityName(realOldProjectName, oldActivityName, activityName);

				// If the project name has changed too, we move the project directory
				if (!realProjectName.equals(realOldProjectName)) {
					// To new project directory
					destinationPath = getVariable("JONAS_BASE") +
					File.separator + "work" + File.separator +
					"webapps" + File.separator + "jonas" +
					File.separator + "bonita" + File.separator +
					"formgenerator" + File.separator + "web" +
					File.separator + "xforms" + File.separator +
					realProjectName;

					// From old project directory
					sourcePath = getVariable("JONAS_BASE") +
					File.separator + "work" + File.separator +
					"webapps" + File.separator + "jonas" +
					File.separator + "bonita" + File.separator +
					"formgenerator" + File.separator + "web" +
					File.separator + "xforms" + File.separator +
					realOldProjectName;

					System.out.println("DESTINATION PATH: "+destinationPath);
					System.out.println("SOURCE PATH: "+sourcePath);

					destination = new File(destinationPath);
					source = new File(sourcePath);
					copyDirectory(destination, source);
					removeDirectory(source);
				
					//Update repository.xml
					repositoryFacade.updateProjectName(realOldProjectName, realProjectName);
				}
			// The project name is changed but not the activity name
			}else if (!realProjectName.equals(realOldProjectName)) {
				// To new project directory
				destinationPath = getVariable("JONAS_BASE") +
					File.separator + "work" + File.separator +
					"webapps" + File.separator + "jonas" +
					File.separator + "bonita" + File.separator +
					"formgenerator" + File.separator + "web" +
					File.separator + "xforms" + File.separator +
					realProjectName;

				// From old project directory
				sourcePath = getVariable("JONAS_BASE") +
					File.separator + "work" + File.separator +
					"webapps" + File.separator + "jonas" +
					File.separator + "bonita" + File.separator +
					"formgenerator" + File.separator + "web" +
					File.separator + "xforms" + File.separator +
					realOldProjectName;

				System.out.println("DESTINATION PATH: "+destinationPath);
				System.out.println("SOURCE PATH: "+sourcePath);

				destination = new File(destinationPath);
				source = new File(sourcePath);
				copyDirectory(destination, source);
				removeDirectory(source);

				//Update repository.xml
				repositoryFacade.updateProjectName(realOldProjectName, realProjectName);
			}
		// There is no activity
		}else {
		// The project name is changed
			if (!realProjectName.equals(realOldProjectName)) {
			//	to new project directory
				destinationPath = getVariable("JONAS_BASE") +
					File.separator + "work" + File.separator +
					"webapps" + File.separator + "jonas" +
					File.separator + "bonita" + File.separator +
					"formgenerator" + File.separator + "web" +
					File.separator + "xforms" + File.separator +
					realProjectName;

				// from old project directory
				sourcePath = getVariable("JONAS_BASE") +
					File.separator + "work" + File.separator +
					"webapps" + File.separator + "jonas" +
					File.separator + "bonita" + File.separator +
					"formgenerator" + File.separator + "web" +
					File.separator + "xforms" + File.separator +
					realOldProjectName;

				System.out.println("DESTINATION PATH: "+destinationPath);
				System.out.println("SOURCE PATH: "+sourcePath);

				destination = new File(destinationPath);
				source = new File(sourcePath);
				copyDirectory(destination, source);
				removeDirectory(source);
			
				//Update repository.xml
				repositoryFacade.updateProjectName(realOldProjectName, realProjectName);
			}
		}
	}

	// Throws an IOException unless the file lies below the given base directory
	private static void checkInsideDirectory(File baseDirectory, File file) throws IOException {
		String basePath = baseDirectory.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The separator is appended so that a sibling sharing the prefix does not pass: with base
		// "/w/xforms", "/w/xforms2/p" is rejected while "/w/xforms/p" is accepted. Canonical paths
		// resolve ".." and symbolic links first. A file equal to the base directory itself is
		// rejected too.
		if (!filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator))
			throw new IOException("Path is outside of " + basePath + ": " + file.getPath());
	}

	// Copy a directory recursively
	protected static void copyDirectory(File destination, File source) throws IOException {
		try {
			// The destination directory is created if missing, and existing files with the same
			// name are overwritten.
			destination.mkdir();
			File[] list = source.listFiles();

			for (int i = 0; i < list.length; i++) {
				File dest = new File(destination, list[i].getName());
				if (list[i].isDirectory()) {
					dest.mkdir();
					copyDirectory(dest, list[i]);
				}else {
					copyFile(dest, list[i]);
				}
			}
		}catch (IOException e) {
			// A file that could not be copied stops the move before the source is removed
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Copy a File
	protected static void copyFile(File destination, File source) throws IOException {
		int len;
		// The file is copied in 2048-byte chunks, and write() is given only the len bytes actually
		// read each time.
		byte[] buf = new byte[2048];
		FileInputStream inStream = null;
		FileOutputStream outStream = null;

		try {
			// Copy all the bytes of the source file into the destination file
			inStream = new FileInputStream(source);
			outStream = new FileOutputStream(destination);
			while ((len = inStream.read(buf)) != -1){
				outStream.write(buf, 0, len);
			}
		}finally {
			if (inStream != null)
				inStream.close();
			if (outStream != null)
				outStream.close();
		}
	}

	// Remove a directory and files recursively
	protected static void removeDirectory(File directory){
		System.out.println("REMOVING DIRECTORY: "+directory.getAbsolutePath());
		try {
			File[] list = directory.listFiles();

			// An empty directory is deleted at once. Otherwise its files and subdirectories are
			// deleted first, because File.delete cannot remove a non-empty directory. A missing
			// directory makes listFiles return null, and the resulting exception is only printed.
			if (list.length == 0) {
				directory.delete();
			}else {
				// For each content present in the directory
				for (int i = 0; i < list.length; i++) {
					// if it is a directory, call removeDirectory recursively
					if (list[i].isDirectory()) {
						removeDirectory(list[i]);
					}else {
						// else it is a file, delete it
						list[i].delete();
					}
				}
				directory.delete();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Reads the environment variables from the output of the system shell
	private static Properties getEnvVars() throws Exception {
		Process p = null;
		Properties envVars = new Properties();
		Runtime r = Runtime.getRuntime();
		String OS = System.getProperty("os.name").toLowerCase();
		// The shell command is chosen from os.name. Any name containing "nt" uses cmd.exe, and any
		// system not matched here uses "env".
		if (OS.indexOf("windows 9") > -1) {
			p = r.exec( "command.com /c set" );
		}
		else if ( (OS.indexOf("nt") > -1) || (OS.indexOf("windows 2000") > -1 ) ||  (OS.indexOf("windows xp") > -1) ) {
			p = r.exec( "cmd.exe /c set" );
		}
		else {
			p = r.exec( "env" );
		}
		BufferedReader br = new BufferedReader( new InputStreamReader( p.getInputStream() ) );
		String line;
		while( (line = br.readLine()) != null ) {
			// Each line is split at its first '=', so a value may itself contain '='. A line
			// without '=' makes substring throw, and the exception reaches the caller.
			int idx = line.indexOf( '=' );
			String key = line.substring( 0, idx );
			String value = line.substring( idx+1 );
			envVars.setProperty( key, value );
		}
		return envVars;
	}

	/**
	 * Each call starts a new shell process. The result is null when the variable is not set.
	 */
	private String getVariable(String NomVariable ) throws Exception {
		Properties p = getEnvVars();
		return( p.getProperty(NomVariable) );
	}

	public void ejbCreate() throws CreateException{
	}

	public void setSessionContext(SessionContext aContext) throws EJBException {
		mContext = aContext;
	}

	public void ejbActivate() throws EJBException {
	}

	public void ejbPassivate() throws EJBException {
	}

	public void ejbRemove() throws EJBException {
	}
}
