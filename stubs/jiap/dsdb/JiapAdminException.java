/*
 * STAND-IN: replaces the user-manager server's exception type, which no registry serves.
 * Only what the client stub and the stand-in server use.
 */
package jiap.dsdb;

/**
 * Error raised by the user manager (unknown user or role, name already in use).
 */
public class JiapAdminException extends Exception {

	public JiapAdminException(String message) {
		super(message);
	}
}
