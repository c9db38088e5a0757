/*
 * Extends PopularItem with download details: a size, a downloaded size, a type and the download
 * url, each a string with a plain getter and setter.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.PopularItem;

public final class DownloadInfo extends PopularItem {


    private static final long serialVersionUID = -4487742719698099060L;
    /**
     * Both sizes are strings, so progress arithmetic needs the caller to parse them first.
     */
    private String size;
    private String dlSize;
    private String type;
    /** 下载地址 */
    private String url;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDlSize() {
        return dlSize;
    }

    public void setDlSize(String dlSize) {
        this.dlSize = dlSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
