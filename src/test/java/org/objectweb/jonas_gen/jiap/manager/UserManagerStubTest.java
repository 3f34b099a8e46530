/*
 * Checks the in-memory user manager as a remote client sees it. setUp exports a new server and
 * passes its stub through serialization, so every call in the tests crosses RMI on loopback. The
 * tests cover users, profile roles, realm and reset, and the EJBObject calls, and tearDown
 * unexports the server.
 */
package org.objectweb.jonas_gen.jiap.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.MarshalledObject;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import jiap.dsdb.JiapAdminException;
import jiap.manager.IUserManager;
import jiap.manager.User;
import jiap.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 7: calls through the client stub reach the stand-in server over RMI on loopback.
 */
public class UserManagerStubTest {
	private JOnASUserManager_1679431991Remote server;
	private UserManager stub;

	@Before
	public void setUp() throws Exception {
		// Set before export so that the stub records the loopback address instead of the machine's
		// resolved name.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		server = new JOnASUserManager_1679431991Remote();
		// The stub as a client receives it
		stub = (UserManager) new MarshalledObject(RemoteObject.toStub(server)).get();
		// The class check proves that the deserialized object is the generated stub, not a local
		// reference.
		assertEquals(JOnASUserManager_1679431991Remote_Stub.class, stub.getClass());
	}

	@After
	public void tearDown() throws Exception {
		try {
			UnicastRemoteObject.unexportObject(server, true);
		} catch (NoSuchObjectException e) {
			// already removed by the test
		}
	}

	@Test
	public void managesUsers() throws Exception {
		stub.createUser(new User("jdoe", "John", "Doe"));
		stub.createUser(new User("asmith", "Ann", "Doe"));
		assertEquals("John", stub.getUser("jdoe").getFirstName());
		assertEquals(2, stub.getUsers().size());
		// Null arguments match anything, so only the last name filters here and both users match.
		// Adding a first name narrows the result to one user.
		assertEquals(2, stub.searchUsers(null, null, "Doe").size());
		assertEquals("asmith", ((User) stub.searchUsers(null, "Ann", "Doe").iterator().next()).getName());
		stub.setUser(new User("jdoe", "Jack", "Doe"));
		assertEquals("Jack", stub.getUser("jdoe").getFirstName());
		stub.removeUser("jdoe");
		assertEquals(1, stub.getUsers().size());
		try {
			stub.getUser("jdoe");
			fail();
		} catch (JiapAdminException e) {
			// The checked JiapAdminException thrown on the server reaches the client as itself,
			// with its message intact.
			assertEquals("Unknown user jdoe", e.getMessage());
		}
		try {
			stub.createUser(new User("asmith", null, null));
			fail();
		} catch (JiapAdminException e) {
			assertEquals("User asmith already exists", e.getMessage());
		}
	}

	@Test
	public void managesProfileRoles() throws Exception {
		stub.createUser(new User("jdoe", "John", "Doe"));
		stub.createProfilRole("admin", "Administrators");
		stub.createProfilRole("user", "Users");
		stub.addUserToProfilRole("jdoe", "admin");
		// Roles come back sorted because the server keeps them in a TreeMap.
		assertEquals(Arrays.asList(new String[] {"admin", "user"}), stub.getProfilRoles());
		assertEquals(Arrays.asList(new String[] {"jdoe"}), stub.getRoleProfilMembers("admin"));
		assertEquals(Arrays.asList(new String[] {"admin"}), stub.listProfilRoleContainingUser("jdoe"));
		stub.removeUserFromProfilRole("jdoe", "admin");
		assertTrue(stub.getRoleProfilMembers("admin").isEmpty());
		try {
			// A role that was never created gives the unknown-role error, even for an existing
			// user.
			stub.addUserToProfilRole("jdoe", "guest");
			fail();
		} catch (JiapAdminException e) {
			assertEquals("Unknown role guest", e.getMessage());
		}
	}

	@Test
	public void switchesRealmAndResetsUserManager() throws Exception {
		stub.switchRealm("ldap1", "ldap");
		assertEquals("ldap1", stub.getRealmName());
		assertEquals("ldap", stub.getRealmType());
		// Manager is serializable through IUserManager, so it travels by value and comes back as a
		// copy carrying the same name.
		stub.setUserManager(new Manager("m1"));
		assertEquals("m1", ((Manager) stub.getUserManager()).name);
		stub.createUser(new User("jdoe", "John", "Doe"));
		stub.resetUserManager();
		assertNull(stub.getUserManager());
		assertNull(stub.getRealmName());
		assertTrue(stub.getUsers().isEmpty());
	}

	@Test
	public void answersEjbObjectCalls() throws Exception {
		// The handle holds the server's stub, which matches the server's own stub, while a second
		// exported server does not match.
		assertTrue(stub.isIdentical(stub.getHandle().getEJBObject()));
		JOnASUserManager_1679431991Remote other = new JOnASUserManager_1679431991Remote();
		assertFalse(stub.isIdentical((UserManager) RemoteObject.toStub(other)));
		UnicastRemoteObject.unexportObject(other, true);
		assertNull(stub.getEJBHome());
		try {
			stub.getPrimaryKey();
			fail();
		} catch (RemoteException e) {
			// RMI wraps a RemoteException from the server in a ServerException, so the message
			// sits on the cause.
			assertEquals("A session object has no primary key", e.getCause().getMessage());
		}
		// remove unexports the server, so the next call fails with NoSuchObjectException and the
		// unexport in tearDown finds nothing.
		stub.remove();
		try {
			stub.getUsers();
			fail();
		} catch (NoSuchObjectException e) {
			// the object is no longer exported
		}
	}

	private static class Manager implements IUserManager {
		private String name;

		Manager(String name) {
			this.name = name;
		}
	}
}
