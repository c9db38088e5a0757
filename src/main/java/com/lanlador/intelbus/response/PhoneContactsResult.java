/*
 * Wraps a raw List of phone contacts found by a lookup, beside the inherited status fields, and it
 * is null until setPhoneContacts runs.
 */
package com.lanlador.intelbus.response;

import com.lanlador.intelbus.model2.BaseResponse;
import java.util.List;

/**
 * 通讯录查找结果
 * 
 */
public final class PhoneContactsResult extends BaseResponse{
	private static final long serialVersionUID = -1410640586107744903L;
	private List phoneContacts;

	public final List getPhoneContacts() {
		return phoneContacts;
	}

	public final void setPhoneContacts(List phoneContacts) {
		this.phoneContacts = phoneContacts;
	}
	
	
}
