/*
 * Declares an abstract base that implements ShareContentCustomizeCallback and adds no members of
 * its own.
 */
package com.alex.framework.bean;

import com.alex.framework.onekeyshare.ShareContentCustomizeCallback;

public abstract class UserShareContentCustomize implements ShareContentCustomizeCallback
{
    
}
