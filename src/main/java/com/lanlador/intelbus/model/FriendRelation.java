/*
 * Wraps one boolean friendsRelation flag from a response; it reads false until setFriendsRelation
 * is called.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class FriendRelation extends BaseResponse{


	private static final long serialVersionUID = -6645061185246597759L;
	private boolean friendsRelation;
   

    
    /**
     * The parameter is named visible but only sets friendsRelation.
     */
    public void setFriendsRelation(boolean visible) {
        this.friendsRelation = visible;
    }
    
    public boolean getFriendsRelation(){
    	return this.friendsRelation;
    }

}
