/*
 * Manual test client for the XformManager EJB. It gets the bean through its home, reads a local
 * XML file into a DOM with external entities turned off, and turns the DOM back into an indented
 * ISO-8859-1 string. That string and the project and activity names go to updateXformDocument, and
 * the boolean result is printed. Any failure prints a message and stops the JVM with status 2.
 */
package bsoa.test;

import bsoa.xform.XformManager;
import bsoa.xform.XformManagerHome;
import bsoa.xform.XformManagerUtil;

import java.io.File;
import java.io.StringWriter;

import javax.ejb.CreateException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

public class TestXformManagerClient {
       
  /**
   * Point d'entrée de la classe
   * 
   */
  public static void main(String[] args) {
    try {
      System.out.println("********** Running XformManagerClient .......");
      testUpdateXformDocument();
      System.out.println("********* Finishing TestUserManagerClient .......");
    }
    catch(Exception e) {
      // This only catches what escapes testUpdateXformDocument, because that method exits on its
      // own caught failures.
      e.printStackTrace();
    }
  } 

  public static void testUpdateXformDocument() {
    XformManagerHome lHome = null;
    XformManager lBean = null;
    Document xmlInput = null;
    File xmlFile = new File("/home/testuser/tmp/xmlData.xml");
    DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
    String projectName = "demandeH";
    String activityName = "demande";
    
    // The old pair matches the new pair, and both pairs are passed to updateXformDocument.
    String oldProjectName = "demandeH";
    String oldActivityName = "demande";
    
    try {
      lHome = XformManagerUtil.getHome();
      lBean = lHome.create();
      System.out.println("*** Running testUpdateXformDocument");
    }
    catch( CreateException ce ) {
      System.out.println("ERROR: Problem creating XformManager :\n" + ce);
      // Exiting here stops the second block from calling updateXformDocument on a null lBean.
      System.exit(2);        
    }
    catch(Exception e) {
      System.out.println("ERROR: Problem initializing testUpdateXformDocument :\n" + e);
      System.exit(2);
    }
    try {
      // Pas de résolution des entités externes
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // Both features must be set before newDocumentBuilder, because the builder takes the factory
      // settings when it is created.
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder documentBuilder = factory.newDocumentBuilder();
      xmlInput = documentBuilder.parse(xmlFile);
      
      String xmlInputString = toXMLString(xmlInput);
      // If serialization failed, toXMLString returns null, and that null is passed to the bean
      // unchanged.
      boolean ok = lBean.updateXformDocument(xmlInputString, projectName, activityName, oldProjectName, oldActivityName);
      if (ok) {
        System.out.println("-> UPDATE OK");
      }
      else {
        System.out.println("-> UPDATE NO OK");
      }
    }
    catch( Exception e ) {
      System.out.println("ERROR: for testUpdateXformDocument() :\n" + e.getMessage() );
      System.out.println("\n\n ------------ Stack trace -------------------");
      e.printStackTrace();
      System.exit(2);
    }
    System.out.println("*** Finishing testUpdateXformDocument...");
  }  
  
  /**
   * Transforme un document DOM en chaine de caractères (objet String)
   */
  private static String toXMLString(Document document){
    try{
      // The third argument already turns on indenting, and setIndent(1) makes each nesting level
      // one space deeper.
      OutputFormat outputFormat=new OutputFormat(document,"ISO-8859-1",true);
      outputFormat.setIndenting(true); 
      outputFormat.setIndent(1);
      outputFormat.setPreserveSpace(true);
      StringWriter writer=new StringWriter();
      DOMSerializer serializer=new XMLSerializer(writer,outputFormat);
      serializer.serialize(document);
      writer.close();
      return writer.toString();
    }
    catch (Exception ex){
      ex.printStackTrace();
      // Returning null instead of rethrowing lets the caller continue after the stack trace is
      // printed.
      return null;
    }
  }   
}
