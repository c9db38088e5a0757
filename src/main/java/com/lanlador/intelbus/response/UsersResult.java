/*
 * Wraps a raw List of users beside the inherited status fields, and the list is null until
 * setUsers runs.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 用户列表结果
 */
public final class UsersResult extends BaseResponse{
	private static final long serialVersionUID = 2470183347421021351L;
	private List users;

	public final List getUsers() {
		return users;
	}

	public final void setUsers(List users) {
		this.users = users;
	}
	
	
}
