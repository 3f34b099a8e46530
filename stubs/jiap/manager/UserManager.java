/*
 * STAND-IN: replaces the remote interface of the user-manager bean, which no registry serves.
 * The signatures are those of the client stub's operations: the stub's method hashes are computed
 * from them.
 */
package jiap.manager;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

import jiap.dsdb.JiapAdminException;

/**
 * Remote interface of the user-manager bean.
 */
public interface UserManager extends EJBObject {

	public void addUserToProfilRole(String userName, String roleName) throws JiapAdminException, RemoteException;

	public void createProfilRole(String roleName, String description) throws JiapAdminException, RemoteException;

	public void createUser(User user) throws JiapAdminException, RemoteException;

	public Collection getProfilRoles() throws JiapAdminException, RemoteException;

	public String getRealmName() throws JiapAdminException, RemoteException;

	public String getRealmType() throws JiapAdminException, RemoteException;

	public Collection getRoleProfilMembers(String roleName) throws JiapAdminException, RemoteException;

	public User getUser(String userName) throws JiapAdminException, RemoteException;

	public IUserManager getUserManager() throws JiapAdminException, RemoteException;

	public Collection getUsers() throws JiapAdminException, RemoteException;

	public Collection listProfilRoleContainingUser(String userName) throws JiapAdminException, RemoteException;

	public void removeUser(String userName) throws JiapAdminException, RemoteException;

	public void removeUserFromProfilRole(String userName, String roleName) throws JiapAdminException, RemoteException;

	public void resetUserManager() throws RemoteException;

	public Collection searchUsers(String name, String firstName, String lastName) throws JiapAdminException, RemoteException;

	public void setUser(User user) throws JiapAdminException, RemoteException;

	public void setUserManager(IUserManager userManager) throws RemoteException;

	public void switchRealm(String realmName, String realmType) throws JiapAdminException, RemoteException;
}
