// Stand-in for the Gizwits SDK class GizUserInfo: an account's e-mail and nickname.
package com.gizwits.gizwifisdk.api;

import java.io.Serializable;

public class GizUserInfo implements Serializable {
	String email;
	String name;

	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
