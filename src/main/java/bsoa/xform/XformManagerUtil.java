package bsoa.xform;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Utility class to look up the home of the XformManager session bean.
 */
public class XformManagerUtil {
	// JNDI name under which the container binds the remote home (see jndi.properties)
	public static final String JNDI_NAME = "XformManager";

	/** Obtain the remote home through a new InitialContext
	 * @return XformManagerHome the home of the bean
	 */
	public static XformManagerHome getHome() throws NamingException {
		InitialContext initialContext = new InitialContext();
		try {
			return (XformManagerHome) initialContext.lookup(JNDI_NAME);
		} finally {
			initialContext.close();
		}
	}
}
