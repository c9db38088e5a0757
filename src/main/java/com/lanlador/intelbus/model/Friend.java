/*
 * Models one contact: id, phone, name, a py string, a status int and the sortLetter, read and
 * written through plain accessors except id, which has none.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class Friend extends BaseResponse {

	private static final long serialVersionUID = -1355821963506517901L;

	private String id;
	private String phone;
	private String name;
	private String py;
	/**
	 * Int status with no constants defined here; it is 0 until setFriendStatus is called.
	 */
	private int friendStatus;
	/**
	 * Letter the contact list is grouped and sorted under.
	 */
	private String sortLetter;

	public String getName() {
		return name;
	}
	
	public void setFriendStatus(int status){
		this.friendStatus = status;
	}
	/**
	 * Stores the nicName argument into name.
	 */
	public void setName(String nicName) {
		this.name = nicName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getFriendStatus() {
        return friendStatus;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getPy() {
        return py;
    }


    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
