/*
 * Response wrapper for one raw careList, stored and returned by reference with no element type.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

import java.util.List;

public final class CareInfo extends BaseResponse{

    private List careList;

    public List getCareList() {
        return careList;
    }

    public void setCareList(List careList) {
        this.careList = careList;
    }
    
}
