/*
 * Game role and server details that reportRoleInfo stores on the request. Setters fill it, and
 * only the server name can be read back, which the tests do for the role reported at startup.
 */
package com.zenravex.sdkall.frame.eneity.sdkall;

public class GameRoleInfo {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleLevel;
	private String roleName;

	public String getServerName() {
		return serverName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
