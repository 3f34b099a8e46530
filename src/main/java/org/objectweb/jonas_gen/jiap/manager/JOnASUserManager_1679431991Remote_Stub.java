/*
 * Forwards calls on a user-manager object to a remote server over Java RMI, so a client can call
 * the UserManager and EJBObject methods as if they were local. A class initializer probes
 * RemoteRef once and sets the shared flag useNewInvoke. Each method then takes one of two paths.
 * On the newer path it passes a reflected Method, the argument array and a per-method hash to
 * RemoteRef.invoke. On the older path it opens a RemoteCall by operation index and interfaceHash,
 * writes the arguments, invokes, reads any return value and then calls done. Both paths funnel
 * failures through the same exception filter, so callers see only RemoteException, the method's
 * declared checked exceptions, runtime exceptions, or UnexpectedException.
 */
package org.objectweb.jonas_gen.jiap.manager;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import jiap.dsdb.JiapAdminException;
import jiap.manager.IUserManager;
import jiap.manager.User;
import jiap.manager.UserManager;

/**
 * Client-side proxy whose remote reference is the inherited ref field of RemoteObject. Every
 * public method sends its call through that ref. Because the class implements UserManager, Remote
 * and EJBObject, a lookup result can be cast to any of them.
 */
public final class JOnASUserManager_1679431991Remote_Stub extends RemoteStub implements UserManager, Remote, EJBObject {

  /**
   * Fixed serial version for the stub's serialized form, which RemoteStub inherits as Serializable
   * through RemoteObject. Changing it breaks deserialization of stubs written with the current
   * value.
   */
  private static final long serialVersionUID = 2L;
  /**
   * Interface hash sent with every older-protocol call through ref.newCall. The server side
   * compares it to decide whether client and server agree on this interface's operation table, so
   * it has to stay in step with the operations array below.
   */
  private static final long interfaceHash = 25626358L;
  /**
   * Written only by the static initializer. It is true when RemoteRef offers the four-argument
   * invoke and every Method lookup succeeds, and false when a NoSuchMethodException is thrown.
   * Every remote method reads it to pick its call path.
   */
  private static boolean useNewInvoke;
  /**
   * Operation table for the older protocol. A method's position in this array is the operation
   * number it passes to newCall. For example getEJBHome is entry 3 and switchRealm is entry 22,
   * the last of the 23 entries. Reordering, inserting or deleting entries silently sends calls to
   * the wrong remote method unless every newCall index is changed to match.
   */
  private static final Operation[] operations = new Operation[] {
    new Operation("void addUserToProfilRole(java.lang.String, java.lang.String"),
    new Operation("void createProfilRole(java.lang.String, java.lang.String"),
    new Operation("void createUser(jiap.manager.User"),
    new Operation("javax.ejb.EJBHome getEJBHome("),
    new Operation("javax.ejb.Handle getHandle("),
    new Operation("java.lang.Object getPrimaryKey("),
    new Operation("java.util.Collection getProfilRoles("),
    new Operation("java.lang.String getRealmName("),
    new Operation("java.lang.String getRealmType("),
    new Operation("java.util.Collection getRoleProfilMembers(java.lang.String"),
    new Operation("jiap.manager.User getUser(java.lang.String"),
    new Operation("jiap.manager.IUserManager getUserManager("),
    new Operation("java.util.Collection getUsers("),
    new Operation("boolean isIdentical(javax.ejb.EJBObject"),
    new Operation("java.util.Collection listProfilRoleContainingUser(java.lang.String"),
    new Operation("void remove("),
    new Operation("void removeUser(java.lang.String"),
    new Operation("void removeUserFromProfilRole(java.lang.String, java.lang.String"),
    new Operation("void resetUserManager("),
    new Operation("java.util.Collection searchUsers(java.lang.String, java.lang.String, java.lang.String"),
    new Operation("void setUser(jiap.manager.User"),
    new Operation("void setUserManager(jiap.manager.IUserManager"),
    new Operation("void switchRealm(java.lang.String, java.lang.String")
  };
  
  /**
   * Reflected interface methods used only on the newer invoke path. The numeric suffix on each
   * field repeats that method's index in operations, which keeps the two tables easy to
   * cross-check. They stay null if the probe below fails, but the older path never reads them.
   */
  private static java.lang.reflect.Method $method_addUserToProfilRole_0;
  private static java.lang.reflect.Method $method_createProfilRole_1;
  private static java.lang.reflect.Method $method_createUser_2;
  private static java.lang.reflect.Method $method_getEJBHome_3;
  private static java.lang.reflect.Method $method_getHandle_4;
  private static java.lang.reflect.Method $method_getPrimaryKey_5;
  private static java.lang.reflect.Method $method_getProfilRoles_6;
  private static java.lang.reflect.Method $method_getRealmName_7;
  private static java.lang.reflect.Method $method_getRealmType_8;
  private static java.lang.reflect.Method $method_getRoleProfilMembers_9;
  private static java.lang.reflect.Method $method_getUser_10;
  private static java.lang.reflect.Method $method_getUserManager_11;
  private static java.lang.reflect.Method $method_getUsers_12;
  private static java.lang.reflect.Method $method_isIdentical_13;
  private static java.lang.reflect.Method $method_listProfilRoleContainingUser_14;
  private static java.lang.reflect.Method $method_remove_15;
  private static java.lang.reflect.Method $method_removeUser_16;
  private static java.lang.reflect.Method $method_removeUserFromProfilRole_17;
  private static java.lang.reflect.Method $method_resetUserManager_18;
  private static java.lang.reflect.Method $method_searchUsers_19;
  private static java.lang.reflect.Method $method_setUser_20;
  private static java.lang.reflect.Method $method_setUserManager_21;
  private static java.lang.reflect.Method $method_switchRealm_22;
  
  static {
    // A single try covers the probe and all the lookups. The first NoSuchMethodException ends it,
    // whether the probe or a later lookup throws it, and leaves the remaining Method fields unset.
    try {
      // Looks up RemoteRef.invoke(Remote, Method, Object[], long) by reflection. If it is absent,
      // getMethod throws NoSuchMethodException and the stub falls back to newCall, invoke and done
      // on a RemoteCall.
      Class localClass = Class.forName("java.rmi.server.RemoteRef");
      localClass.getMethod("invoke", new Class[] {
	Class.forName("java.rmi.Remote"), 
	Class.forName("java.lang.reflect.Method"), 
	Class.forName("[Ljava.lang.Object;"), 
	Long.TYPE });
      // Set before the interface lookups, so a lookup that later fails with NoSuchMethodException
      // resets it to false in the handler below. The newer path therefore never runs with a null
      // Method.
      useNewInvoke = true;
      // Looked up on jiap.manager.UserManager with the exact parameter types, because getMethod
      // matches on the full signature. The same holds for every other UserManager method below.
      $method_addUserToProfilRole_0 = Class.forName("jiap.manager.UserManager").getMethod("addUserToProfilRole", new Class[] {
        Class.forName("java.lang.String"), 
        Class.forName("java.lang.String") });
      $method_createProfilRole_1 = Class.forName("jiap.manager.UserManager").getMethod("createProfilRole", new Class[] {
        Class.forName("java.lang.String"), 
        Class.forName("java.lang.String") });
      $method_createUser_2 = Class.forName("jiap.manager.UserManager").getMethod("createUser", new Class[] {
        Class.forName("jiap.manager.User") });
      // The four EJB life-cycle methods (getEJBHome, getHandle, getPrimaryKey, remove) plus
      // isIdentical are looked up on javax.ejb.EJBObject, where they are declared, instead of on
      // UserManager.
      $method_getEJBHome_3 = Class.forName("javax.ejb.EJBObject").getMethod("getEJBHome", new Class[] {  });
      $method_getHandle_4 = Class.forName("javax.ejb.EJBObject").getMethod("getHandle", new Class[] {  });
      $method_getPrimaryKey_5 = Class.forName("javax.ejb.EJBObject").getMethod("getPrimaryKey", new Class[] {  });
      $method_getProfilRoles_6 = Class.forName("jiap.manager.UserManager").getMethod("getProfilRoles", new Class[] {  });
      $method_getRealmName_7 = Class.forName("jiap.manager.UserManager").getMethod("getRealmName", new Class[] {  });
      $method_getRealmType_8 = Class.forName("jiap.manager.UserManager").getMethod("getRealmType", new Class[] {  });
      $method_getRoleProfilMembers_9 = Class.forName("jiap.manager.UserManager").getMethod("getRoleProfilMembers", new Class[] {
        Class.forName("java.lang.String") });
      $method_getUser_10 = Class.forName("jiap.manager.UserManager").getMethod("getUser", new Class[] {
        Class.forName("java.lang.String") });
      $method_getUserManager_11 = Class.forName("jiap.manager.UserManager").getMethod("getUserManager", new Class[] {  });
      $method_getUsers_12 = Class.forName("jiap.manager.UserManager").getMethod("getUsers", new Class[] {  });
      $method_isIdentical_13 = Class.forName("javax.ejb.EJBObject").getMethod("isIdentical", new Class[] {
        Class.forName("javax.ejb.EJBObject") });
      $method_listProfilRoleContainingUser_14 = Class.forName("jiap.manager.UserManager").getMethod("listProfilRoleContainingUser", new Class[] {
        Class.forName("java.lang.String") });
      $method_remove_15 = Class.forName("javax.ejb.EJBObject").getMethod("remove", new Class[] {  });
      $method_removeUser_16 = Class.forName("jiap.manager.UserManager").getMethod("removeUser", new Class[] {
        Class.forName("java.lang.String") });
      $method_removeUserFromProfilRole_17 = Class.forName("jiap.manager.UserManager").getMethod("removeUserFromProfilRole", new Class[] {
        Class.forName("java.lang.String"), 
        Class.forName("java.lang.String") });
      $method_resetUserManager_18 = Class.forName("jiap.manager.UserManager").getMethod("resetUserManager", new Class[] {  });
      $method_searchUsers_19 = Class.forName("jiap.manager.UserManager").getMethod("searchUsers", new Class[] {
        Class.forName("java.lang.String"), 
        Class.forName("java.lang.String"), 
        Class.forName("java.lang.String") });
      $method_setUser_20 = Class.forName("jiap.manager.UserManager").getMethod("setUser", new Class[] {
        Class.forName("jiap.manager.User") });
      $method_setUserManager_21 = Class.forName("jiap.manager.UserManager").getMethod("setUserManager", new Class[] {
        Class.forName("jiap.manager.IUserManager") });
      $method_switchRealm_22 = Class.forName("jiap.manager.UserManager").getMethod("switchRealm", new Class[] {
        Class.forName("java.lang.String"), 
        Class.forName("java.lang.String") });
    } catch (NoSuchMethodException e) {
      // Falls back to the older RemoteCall protocol for every method of this stub, not just for
      // the one whose lookup failed.
      useNewInvoke = false;
    } catch (ClassNotFoundException e) {
      // A missing class cannot be worked around, so the static initializer fails. The class then
      // cannot be initialised, and using the stub raises an initialisation error.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Leaves the inherited ref unset. Every remote method dereferences this.ref, so a stub built
   * this way cannot make calls until a reference is present.
   */
  public JOnASUserManager_1679431991Remote_Stub() {}
  
  /**
   * Binds the stub to the given remote reference. All calls made through this instance then go to
   * the object that reference denotes.
   */
  public JOnASUserManager_1679431991Remote_Stub(RemoteRef paramRemoteRef) {
    super(paramRemoteRef);
  }
  
  /**
   * Sends both strings to the server in the order given and returns once the remote call
   * completes, with no return value. Like every method here, it converts any failure into
   * RemoteException, JiapAdminException, a runtime exception or UnexpectedException.
   */
  public void addUserToProfilRole(String paramString1, String paramString2) throws JiapAdminException, RemoteException {
    try {
      if (useNewInvoke) {
        // The long constant is the method hash the server uses to pick addUserToProfilRole. It
        // differs for each method and must match the server side's value for this signature, so it
        // is not interchangeable between methods.
        this.ref.invoke(this, $method_addUserToProfilRole_0, new Object[] {
	  paramString1, 
	  paramString2 }, -4556760864288603170L);
	
      } else {
	// Operation number 0 selects the first entry in operations, "void
	// addUserToProfilRole(java.lang.String, java.lang.String". The server reads the arguments
	// according to that entry.
	RemoteCall localRemoteCall = this.ref.newCall(this, operations, 0, interfaceHash);
	try {
	  ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	  // Arguments are written in declaration order. The receiving side reads them back in the same
	  // order, so swapping these two writes would swap the strings on the server.
	  localObjectOutput.writeObject(paramString1);
	  localObjectOutput.writeObject(paramString2);
	}catch (IOException localIOException1) {
	  // A write failure, for example an argument that cannot be serialized, is reported as
	  // MarshalException. That is a RemoteException, so it leaves the method unchanged through the
	  // handler below.
	  throw new MarshalException("error marshalling arguments", localIOException1);
	}
	// Sends the request and waits for the reply. Any exception the remote method threw is rethrown
	// from here, and the outer handler then sorts it.
	this.ref.invoke(localRemoteCall);
	try {
	  // There is no return value to read, so the call is released right after invoke. An
	  // IOException while finishing is reported as an unmarshalling failure.
	  this.ref.done(localRemoteCall);
	}
	catch (IOException localIOException2) {
	  throw new UnmarshalException("error unmarshalling return", localIOException2);
	}
      }
      
    } catch (RemoteException localRemoteException) {
      // Caught first so that RemoteException and its subclasses, including the MarshalException
      // and UnmarshalException built above, propagate unchanged instead of falling into the
      // generic Exception branch and being wrapped.
      throw localRemoteException;
    } catch (Exception localException) {
      // Declared application exception from the server, passed on as it is, so callers can catch
      // it by type.
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      // Any other checked exception is not declared by this method. It is wrapped in
      // UnexpectedException, a RemoteException, with the original kept as the cause.
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Same two-string request shape as addUserToProfilRole, but with its own method hash and
   * operation index, so the server runs createProfilRole instead.
   */
  public void createProfilRole(String paramString1, String paramString2) throws JiapAdminException, RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_createProfilRole_1, new Object[] {
	  paramString1, 
	  paramString2 }, 6654386535773884755L);
	
      } else {
	// Index 1 in operations, "void createProfilRole(java.lang.String, java.lang.String". This
	// index and the new-path hash above must identify the same method.
	RemoteCall localRemoteCall = this.ref.newCall(this, operations, 1, interfaceHash);
	try {
	  ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	  localObjectOutput.writeObject(paramString1);
	  localObjectOutput.writeObject(paramString2);
	}catch (IOException localIOException1) {
	  throw new MarshalException("error marshalling arguments", localIOException1);
	}
	this.ref.invoke(localRemoteCall);
	try {
	  this.ref.done(localRemoteCall);
	}
	catch (IOException localIOException2) {
	  throw new UnmarshalException("error unmarshalling return", localIOException2);
	}
      }
      
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends one User object to the server. The User is written with writeObject, so it has to be
   * serializable. If it is not, the write throws an IOException, which becomes a MarshalException
   * before anything is sent.
   */
  public void createUser(User paramUser) throws JiapAdminException, RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_createUser_2, new Object[] { paramUser }, 8658588147556656693L);
	
      } else {
	// Index 2, "void createUser(jiap.manager.User".
	RemoteCall localRemoteCall = this.ref.newCall(this, operations, 2, interfaceHash);
	try {
	  ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	  localObjectOutput.writeObject(paramUser);
	}catch (IOException localIOException1) {
	  throw new MarshalException("error marshalling arguments", localIOException1);
	}
	this.ref.invoke(localRemoteCall);
	try {
	  this.ref.done(localRemoteCall);
	}
	catch (IOException localIOException2) {
	  throw new UnmarshalException("error unmarshalling return", localIOException2);
	}
      }
      
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Asks the server for the bean's home interface and returns what it sends back, cast to EJBHome.
   * It declares only RemoteException, so the exception filter below has no JiapAdminException
   * branch.
   */
  public EJBHome getEJBHome() throws RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        // A null argument array is passed because the method takes no parameters. The Object
        // returned by invoke is cast to EJBHome, and a ClassCastException would propagate as a
        // runtime exception.
        return (EJBHome)this.ref.invoke(this, $method_getEJBHome_3, null, 3163754803894080547L);
	
      }
      // Index 3 in operations, "javax.ejb.EJBHome getEJBHome(".
      localRemoteCall = this.ref.newCall(this, operations, 3, interfaceHash);
      try {
	// The output stream is fetched even though nothing is written, so a no-argument call follows
	// the same steps as one with arguments. Any IOException is still reported as MarshalException.
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	// The reply is read before done is called, because done releases the call and its stream.
	// readObject can also throw ClassNotFoundException. This catch does not handle it, so it
	// reaches the outer handler and becomes UnexpectedException.
	EJBHome localEJBHome = (EJBHome)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localEJBHome;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof RuntimeException))
        throw ((RuntimeException)localException);
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Fetches the bean's Handle from the server, using operation index 4 on the older path and
   * returning the deserialized value cast to Handle.
   */
  public Handle getHandle() throws RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (Handle)this.ref.invoke(this, $method_getHandle_4, null, -1299374689989208114L);
	
      }
      localRemoteCall = this.ref.newCall(this, operations, 4, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	// Cast to Handle. A ClassNotFoundException from readObject is not caught here and ends up
	// wrapped as UnexpectedException by the outer handler.
	Handle localHandle = (Handle)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localHandle;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof RuntimeException))
        throw ((RuntimeException)localException);
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Returns the remote bean's primary key uncast, since the key may be any serializable type.
   * Operation index 5 is used on the older path.
   */
  public Object getPrimaryKey() throws RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return this.ref.invoke(this, $method_getPrimaryKey_5, null, 4840115071604865751L);
	
      }
      localRemoteCall = this.ref.newCall(this, operations, 5, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	// No cast is needed for an Object result. The unmarshalled key is read before done releases
	// the call.
	Object localPrimaryKey = localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localPrimaryKey;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }catch (ClassNotFoundException localClassNotFoundException) {
	throw new UnmarshalException("error unmarshalling return", localClassNotFoundException);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof RuntimeException))
        throw ((RuntimeException)localException);
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Returns the server's collection from getProfilRoles, unmarshalled on the client.
   * JiapAdminException from the server is passed through. The older path uses index 6.
   */
  public Collection getProfilRoles() throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (Collection)this.ref.invoke(this, $method_getProfilRoles_6, null, 1392473742351006333L);
	
      }
      localRemoteCall = this.ref.newCall(this, operations, 6, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	// The collection and its elements are deserialized on the client side, so every element class
	// must be loadable here. If one is not, the resulting ClassNotFoundException surfaces as
	// UnexpectedException.
	Collection localCollection = (Collection)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localCollection;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Returns the string the server reports for getRealmName, through index 7 on the older path. A
   * JiapAdminException thrown remotely reaches the caller with its type intact.
   */
  public String getRealmName() throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (String)this.ref.invoke(this, $method_getRealmName_7, null, 9036749536746726916L);
	
      }
      localRemoteCall = this.ref.newCall(this, operations, 7, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	String localString = (String)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localString;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Same shape as getRealmName, but selects getRealmType through its own hash and operation index
   * 8.
   */
  public String getRealmType() throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (String)this.ref.invoke(this, $method_getRealmType_8, null, 4218012520153416413L);
	
      }
      localRemoteCall = this.ref.newCall(this, operations, 8, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	String localString = (String)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localString;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends one string and returns the collection the server replies with. This is index 9, the
   * first entry in operations that combines an argument with a return value.
   */
  public Collection getRoleProfilMembers(String paramString) throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (Collection)this.ref.invoke(this, $method_getRoleProfilMembers_9, new Object[] { paramString }, 7476102610148967813L);
	
      }
      
      localRemoteCall = this.ref.newCall(this, operations, 9, interfaceHash);
      try {
	ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	// The single argument is written before invoke. The server reads it back through the
	// "java.lang.String" parameter listed for index 9.
	localObjectOutput.writeObject(paramString);
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	Collection localCollection = (Collection)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localCollection;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends one string and returns the User object the server sends back. That object is a
   * deserialized copy built by readObject, so changing it locally has no effect on the server
   * unless it is sent back, for example through setUser.
   */
  public User getUser(String paramString) throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (User)this.ref.invoke(this, $method_getUser_10, new Object[] { paramString }, 3116118663430682815L);
	
      }
      
      // Index 10, "jiap.manager.User getUser(java.lang.String".
      localRemoteCall = this.ref.newCall(this, operations, 10, interfaceHash);
      try {
	ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	localObjectOutput.writeObject(paramString);
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	User localUser = (User)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localUser;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Returns the server's IUserManager value, unmarshalled on the client and cast to IUserManager.
   * The older path uses index 11.
   */
  public IUserManager getUserManager() throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (IUserManager)this.ref.invoke(this, $method_getUserManager_11, null, 8216678102945720250L);
	
      }
      localRemoteCall = this.ref.newCall(this, operations, 11, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	IUserManager localIUserManager = (IUserManager)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localIUserManager;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Returns the server's collection for getUsers through index 12 on the older path. A
   * JiapAdminException thrown on the server is rethrown unchanged.
   */
  public Collection getUsers() throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (Collection)this.ref.invoke(this, $method_getUsers_12, null, -2719049405087774705L);
	
      }
      localRemoteCall = this.ref.newCall(this, operations, 12, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	Collection localCollection = (Collection)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localCollection;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends the other EJBObject to the server and returns the server's boolean verdict. The
   * comparison is made remotely, not by comparing the stubs locally.
   */
  public boolean isIdentical(EJBObject paramEJBObject) throws RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        Object localResult = this.ref.invoke(this, $method_isIdentical_13, new Object[] { paramEJBObject }, -5909123752501984271L);
	
	// The newer invoke returns a primitive result boxed as Boolean, so it is cast and unwrapped
	// here.
	return ((Boolean)localResult).booleanValue();
      }
      // Index 13, "boolean isIdentical(javax.ejb.EJBObject".
      localRemoteCall = this.ref.newCall(this, operations, 13, interfaceHash);
      try {
	ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	localObjectOutput.writeObject(paramEJBObject);
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	// On the older path a boolean return is read as a primitive with readBoolean, not readObject.
	// This is why only an IOException can fail the read in this method.
	boolean bool = localObjectInput.readBoolean();
	this.ref.done(localRemoteCall);
	return bool;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      // isIdentical declares only RemoteException, so apart from runtime exceptions every other
      // checked exception becomes UnexpectedException.
      if ((localException instanceof RuntimeException))
        throw ((RuntimeException)localException);
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends one string and returns the collection the server computes for
   * listProfilRoleContainingUser, through index 14 on the older path.
   */
  public Collection listProfilRoleContainingUser(String paramString) throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (Collection)this.ref.invoke(this, $method_listProfilRoleContainingUser_14, new Object[] { paramString }, -8963515867250960770L);
	
      }
      
      localRemoteCall = this.ref.newCall(this, operations, 14, interfaceHash);
      try {
	ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	localObjectOutput.writeObject(paramString);
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	Collection localCollection = (Collection)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localCollection;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Asks the server to remove the bean and returns without a value. Both RemoteException and the
   * declared RemoveException reach the caller unchanged.
   */
  public void remove() throws RemoteException, RemoveException { try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        // With no return value the result of invoke is ignored. The explicit return skips the
        // older-protocol code below.
        this.ref.invoke(this, $method_remove_15, null, -5013858639939630501L);
	return;
      }
      // Index 15, "void remove(".
      localRemoteCall = this.ref.newCall(this, operations, 15, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	this.ref.done(localRemoteCall);
      }
      catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (RemoveException localRemoveException) {
      // RemoveException is declared by remove, so it is rethrown before the generic branch rather
      // than wrapped in UnexpectedException.
      throw localRemoveException;
    } catch (Exception localException) {
      if ((localException instanceof RuntimeException))
        throw ((RuntimeException)localException);
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends one string to the server's removeUser and returns when the call completes. Index 16 is
   * used on the older path.
   */
  public void removeUser(String paramString) throws JiapAdminException, RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_removeUser_16, new Object[] { paramString }, -1295514908828761734L);
	
      } else {
	RemoteCall localRemoteCall = this.ref.newCall(this, operations, 16, interfaceHash);
	try {
	  ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	  localObjectOutput.writeObject(paramString);
	}catch (IOException localIOException1) {
	  throw new MarshalException("error marshalling arguments", localIOException1);
	}
	this.ref.invoke(localRemoteCall);
	try {
	  this.ref.done(localRemoteCall);
	}
	catch (IOException localIOException2) {
	  throw new UnmarshalException("error unmarshalling return", localIOException2);
	}
      }
      
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends two strings in declaration order, the same shape as addUserToProfilRole but with index
   * 17 and its own hash.
   */
  public void removeUserFromProfilRole(String paramString1, String paramString2) throws JiapAdminException, RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_removeUserFromProfilRole_17, new Object[] {
	  paramString1, 
	  paramString2 }, -6959375761912669105L);
	
      } else {
	RemoteCall localRemoteCall = this.ref.newCall(this, operations, 17, interfaceHash);
	try {
	  ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	  localObjectOutput.writeObject(paramString1);
	  localObjectOutput.writeObject(paramString2);
	}catch (IOException localIOException1) {
	  throw new MarshalException("error marshalling arguments", localIOException1);
	}
	this.ref.invoke(localRemoteCall);
	try {
	  this.ref.done(localRemoteCall);
	}
	catch (IOException localIOException2) {
	  throw new UnmarshalException("error unmarshalling return", localIOException2);
	}
      }
      
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Calls resetUserManager with no arguments and no result. It declares only RemoteException, so a
   * JiapAdminException from the server would not pass through by type and would be wrapped in
   * UnexpectedException.
   */
  public void resetUserManager() throws RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        // The explicit return after the newer invoke keeps the older-protocol block from running
        // as well.
        this.ref.invoke(this, $method_resetUserManager_18, null, 4531248763807172657L);
	return;
      }
      localRemoteCall = this.ref.newCall(this, operations, 18, interfaceHash);
      try {
	localRemoteCall.getOutputStream();
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	this.ref.done(localRemoteCall);
      }
      catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof RuntimeException))
        throw ((RuntimeException)localException);
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends three strings and returns the collection the server replies with. The arguments are
   * written in declaration order and read back the same way on the server.
   */
  public Collection searchUsers(String paramString1, String paramString2, String paramString3) throws JiapAdminException, RemoteException {
    try { RemoteCall localRemoteCall;
      if (useNewInvoke) {
        return (Collection)this.ref.invoke(this, $method_searchUsers_19, new Object[] {
	  paramString1, 
	  paramString2, 
	  paramString3 }, 2508220732558259317L);
	
      }
      
      // Index 19, "java.util.Collection searchUsers(java.lang.String, java.lang.String,
      // java.lang.String".
      localRemoteCall = this.ref.newCall(this, operations, 19, interfaceHash);
      try {
	ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	localObjectOutput.writeObject(paramString1);
	localObjectOutput.writeObject(paramString2);
	localObjectOutput.writeObject(paramString3);
      }catch (IOException localIOException1) {
	throw new MarshalException("error marshalling arguments", localIOException1);
      }
      this.ref.invoke(localRemoteCall);
      try {
	ObjectInput localObjectInput = localRemoteCall.getInputStream();
	Collection localCollection = (Collection)localObjectInput.readObject();
	this.ref.done(localRemoteCall);
	return localCollection;
      }catch (IOException localIOException2) {
	throw new UnmarshalException("error unmarshalling return", localIOException2);
      }
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends one User to the server's setUser. The object is serialized on writing, so later changes
   * to the caller's copy are not seen remotely. Index 20 is used on the older path.
   */
  public void setUser(User paramUser) throws JiapAdminException, RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_setUser_20, new Object[] { paramUser }, -2903098863746625440L);
	
      } else {
	RemoteCall localRemoteCall = this.ref.newCall(this, operations, 20, interfaceHash);
	try {
	  ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	  localObjectOutput.writeObject(paramUser);
	}catch (IOException localIOException1) {
	  throw new MarshalException("error marshalling arguments", localIOException1);
	}
	this.ref.invoke(localRemoteCall);
	try {
	  this.ref.done(localRemoteCall);
	}
	catch (IOException localIOException2) {
	  throw new UnmarshalException("error unmarshalling return", localIOException2);
	}
      }
      
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends one IUserManager to the server through index 21. This method declares only
   * RemoteException, so its handler has no JiapAdminException branch and wraps any other checked
   * exception in UnexpectedException.
   */
  public void setUserManager(IUserManager paramIUserManager) throws RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_setUserManager_21, new Object[] { paramIUserManager }, 38059549504454633L);
	
      } else {
	RemoteCall localRemoteCall = this.ref.newCall(this, operations, 21, interfaceHash);
	try {
	  ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	  // The argument goes through writeObject, so the IUserManager value has to be serializable.
	  // If it is not, an IOException is raised and turned into MarshalException.
	  localObjectOutput.writeObject(paramIUserManager);
	}catch (IOException localIOException1) {
	  throw new MarshalException("error marshalling arguments", localIOException1);
	}
	this.ref.invoke(localRemoteCall);
	try {
	  this.ref.done(localRemoteCall);
	}
	catch (IOException localIOException2) {
	  throw new UnmarshalException("error unmarshalling return", localIOException2);
	}
      }
      
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof RuntimeException))
        throw ((RuntimeException)localException);
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
  
  /**
   * Sends two strings to the server's switchRealm. Index 22 is the last entry in operations, so
   * adding a method to the table without changing these indices would shift nothing here only if
   * it is appended after this one.
   */
  public void switchRealm(String paramString1, String paramString2) throws JiapAdminException, RemoteException {
    try {
      if (useNewInvoke) {
        this.ref.invoke(this, $method_switchRealm_22, new Object[] {
	  paramString1, 
	  paramString2 }, 5020637148667726541L);
	
      } else {
	// Index 22, "void switchRealm(java.lang.String, java.lang.String". This index and the hash on
	// the newer path must name the same remote method.
	RemoteCall localRemoteCall = this.ref.newCall(this, operations, 22, interfaceHash);
	try {
	  ObjectOutput localObjectOutput = localRemoteCall.getOutputStream();
	  localObjectOutput.writeObject(paramString1);
	  // The second string is written after the first. The server reads them in this order as the
	  // two String parameters listed for index 22.
	  localObjectOutput.writeObject(paramString2);
	}catch (IOException localIOException1) {
	  throw new MarshalException("error marshalling arguments", localIOException1);
	}
	this.ref.invoke(localRemoteCall);
	try {
	  this.ref.done(localRemoteCall);
	}
	catch (IOException localIOException2) {
	  throw new UnmarshalException("error unmarshalling return", localIOException2);
	}
      }
      
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Exception localException) {
      if ((localException instanceof JiapAdminException))
        throw ((JiapAdminException)localException);
      if ((localException instanceof RuntimeException)) {
        throw ((RuntimeException)localException);
      }
      throw new UnexpectedException("undeclared checked exception", localException);
    }
  }
}
