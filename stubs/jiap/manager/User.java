/*
 * STAND-IN: replaces the user-manager server's type, which no registry serves.
 * Only what the client stub and the stand-in server use.
 */
package jiap.manager;

import java.io.Serializable;

/**
 * A user, passed by value; its name is its key.
 */
public class User implements Serializable {
	private String name;
	private String firstName;
	private String lastName;

	public User(String name, String firstName, String lastName) {
		this.name = name;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public String getName() {
		return name;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}
}
