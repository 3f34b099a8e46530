package bsoa.xform;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home interface of the XformManager session bean.
 */
public interface XformManagerHome extends EJBHome {

	public XformManager create() throws CreateException, RemoteException;
}
