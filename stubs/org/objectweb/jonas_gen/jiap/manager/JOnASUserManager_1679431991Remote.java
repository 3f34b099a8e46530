/*
 * STAND-IN: replaces the user-manager server (an application server hosting the UserManager
 * bean), which can't be had here. It keeps everything in memory. Because of its name, the JDK's
 * RMI hands out JOnASUserManager_1679431991Remote_Stub for it once it is exported.
 */
package org.objectweb.jonas_gen.jiap.manager;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import jiap.dsdb.JiapAdminException;
import jiap.manager.IUserManager;
import jiap.manager.User;
import jiap.manager.UserManager;

/**
 * In-memory user manager: users by name, profile roles by name with the names of their members,
 * the current realm and the IUserManager last set.
 */
public class JOnASUserManager_1679431991Remote extends UnicastRemoteObject implements UserManager {
	private Map users;
	private Map roles;
	private String realmName;
	private String realmType;
	private IUserManager userManager;

	public JOnASUserManager_1679431991Remote() throws RemoteException {
		super();
		resetUserManager();
	}

	public synchronized void resetUserManager() {
		users = new TreeMap();
		roles = new TreeMap();
		realmName = null;
		realmType = null;
		userManager = null;
	}

	public synchronized void createUser(User user) throws JiapAdminException {
		if (users.containsKey(user.getName()))
			throw new JiapAdminException("User " + user.getName() + " already exists");
		users.put(user.getName(), user);
	}

	public synchronized User getUser(String userName) throws JiapAdminException {
		checkUser(userName);
		return (User) users.get(userName);
	}

	public synchronized void setUser(User user) throws JiapAdminException {
		checkUser(user.getName());
		users.put(user.getName(), user);
	}

	public synchronized void removeUser(String userName) throws JiapAdminException {
		checkUser(userName);
		users.remove(userName);
		for (Iterator it = roles.values().iterator(); it.hasNext();)
			((Collection) it.next()).remove(userName);
	}

	public synchronized Collection getUsers() {
		return new ArrayList(users.values());
	}

	// The users matching every non-null argument
	public synchronized Collection searchUsers(String name, String firstName, String lastName) {
		Collection found = new ArrayList();
		for (Iterator it = users.values().iterator(); it.hasNext();) {
			User user = (User) it.next();
			if ((name == null || name.equals(user.getName()))
					&& (firstName == null || firstName.equals(user.getFirstName()))
					&& (lastName == null || lastName.equals(user.getLastName())))
				found.add(user);
		}
		return found;
	}

	// The description is not kept by this stand-in
	public synchronized void createProfilRole(String roleName, String description) throws JiapAdminException {
		if (roles.containsKey(roleName))
			throw new JiapAdminException("Role " + roleName + " already exists");
		roles.put(roleName, new TreeSet());
	}

	public synchronized Collection getProfilRoles() {
		return new ArrayList(roles.keySet());
	}

	public synchronized void addUserToProfilRole(String userName, String roleName) throws JiapAdminException {
		checkUser(userName);
		members(roleName).add(userName);
	}

	public synchronized void removeUserFromProfilRole(String userName, String roleName) throws JiapAdminException {
		checkUser(userName);
		if (!members(roleName).remove(userName))
			throw new JiapAdminException("User " + userName + " is not in role " + roleName);
	}

	public synchronized Collection getRoleProfilMembers(String roleName) throws JiapAdminException {
		return new ArrayList(members(roleName));
	}

	public synchronized Collection listProfilRoleContainingUser(String userName) throws JiapAdminException {
		checkUser(userName);
		Collection found = new ArrayList();
		for (Iterator it = roles.entrySet().iterator(); it.hasNext();) {
			Map.Entry role = (Map.Entry) it.next();
			if (((Collection) role.getValue()).contains(userName))
				found.add(role.getKey());
		}
		return found;
	}

	public synchronized String getRealmName() {
		return realmName;
	}

	public synchronized String getRealmType() {
		return realmType;
	}

	public synchronized void switchRealm(String realmName, String realmType) {
		this.realmName = realmName;
		this.realmType = realmType;
	}

	public synchronized IUserManager getUserManager() {
		return userManager;
	}

	public synchronized void setUserManager(IUserManager userManager) {
		this.userManager = userManager;
	}

	// EJBObject calls

	// The stand-in has no home
	public EJBHome getEJBHome() {
		// Returns a fixed null, whereas under the EJB specification an EJBObject returns the
		// remote home of its bean.
		return null;
	}

	public Handle getHandle() throws RemoteException {
		return new StubHandle((EJBObject) RemoteObject.toStub(this));
	}

	public Object getPrimaryKey() throws RemoteException {
		throw new RemoteException("A session object has no primary key");
	}

	public boolean isIdentical(EJBObject ejbObject) throws RemoteException {
		return RemoteObject.toStub(this).equals(ejbObject);
	}

	public void remove() throws NoSuchObjectException {
		unexportObject(this, true);
	}

	private void checkUser(String userName) throws JiapAdminException {
		if (!users.containsKey(userName))
			throw new JiapAdminException("Unknown user " + userName);
	}

	private Collection members(String roleName) throws JiapAdminException {
		Collection members = (Collection) roles.get(roleName);
		if (members == null)
			throw new JiapAdminException("Unknown role " + roleName);
		return members;
	}

	// A handle holding the stub of the object it was taken from
	private static class StubHandle implements Handle {
		private EJBObject ejbObject;

		StubHandle(EJBObject ejbObject) {
			this.ejbObject = ejbObject;
		}

		public EJBObject getEJBObject() {
			return ejbObject;
		}
	}
}
