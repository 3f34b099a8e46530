package bsoa.xform;

import javax.ejb.EJBObject;

/**
 * Remote interface of the XformManager session bean.
 */
public interface XformManager extends EJBObject {

	/** Operation to update Xform
	 * @see XformManagerBean#updateXformDocument(String, String, String, String, String)
	 */
	public boolean updateXformDocument(String xmlInput, String projectName, String activityName, String oldProjectName, String oldActivityName) throws java.io.IOException, java.rmi.RemoteException;

	/** Operation to remove Xform file for a given Activity
	 * @see XformManagerBean#removeActivityXform(String, String)
	 */
	public boolean removeActivityXform(String projectName, String activityName) throws java.io.IOException, java.rmi.RemoteException;
}
