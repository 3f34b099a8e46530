/*
 * STAND-IN: replaces the user-manager server's type, which no registry serves.
 * Only what the client stub and the stand-in server use.
 */
package jiap.manager;

import java.io.Serializable;

/**
 * The user manager implementation a UserManager bean delegates to; passed by value.
 */
public interface IUserManager extends Serializable {
}
