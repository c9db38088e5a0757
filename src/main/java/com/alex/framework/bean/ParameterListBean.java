/*
 * Holds a set of share parameters, six strings and one ShareContentCustomizeCallback, as a mutable
 * bean whose paired getters and setters read and write each field directly. No method checks,
 * copies or combines values, so the matching getter returns whatever a caller set, including null,
 * and any field never set reads as null.
 */
package com.alex.framework.bean;

import com.alex.framework.onekeyshare.ShareContentCustomizeCallback;

public class ParameterListBean
{
    /**
     * Kept by reference only; the bean never invokes this callback, so any call to it happens
     * through code that reads it with the getter.
     */
    private ShareContentCustomizeCallback show_share_callback;
    private String show_share_context;
    /**
     * The image path and image URL are separate fields, and setting one does not clear or change
     * the other.
     */
    private String show_share_imagepath;
    private String show_share_imageurl;
    private String show_share_title;
    private String show_share_titleurl;
    private String show_share_url;
    
    public ShareContentCustomizeCallback getShow_share_callback()
    {
        return show_share_callback;
    }
    
    public String getShow_share_context()
    {
        return show_share_context;
    }
    
    public String getShow_share_imagepath()
    {
        return show_share_imagepath;
    }
    
    public String getShow_share_imageurl()
    {
        return show_share_imageurl;
    }
    
    public String getShow_share_title()
    {
        return show_share_title;
    }
    
    public String getShow_share_titleurl()
    {
        return show_share_titleurl;
    }
    
    public String getShow_share_url()
    {
        return show_share_url;
    }
    
    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setShow_share_callback(ShareContentCustomizeCallback show_share_callback)
    {
        this.show_share_callback = show_share_callback;
    }
    
    public void setShow_share_context(String show_share_context)
    {
        this.show_share_context = show_share_context;
    }
    
    public void setShow_share_imagepath(String show_share_imagepath)
    {
        this.show_share_imagepath = show_share_imagepath;
    }
    
    public void setShow_share_imageurl(String show_share_imageurl)
    {
        this.show_share_imageurl = show_share_imageurl;
    }
    
    public void setShow_share_title(String show_share_title)
    {
        this.show_share_title = show_share_title;
    }
    
    public void setShow_share_titleurl(String show_share_titleurl)
    {
        this.show_share_titleurl = show_share_titleurl;
    }
    
    public void setShow_share_url(String show_share_url)
    {
        this.show_share_url = show_share_url;
    }
    
}
