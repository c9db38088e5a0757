/*
 * Response wrapper for one raw nextCarsList, stored and returned by reference with no element
 * type.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

import java.util.List;

public final class NextCarsInfo extends BaseResponse {

    private List nextCarsList;

    public List getNextCarsList() {
        return nextCarsList;
    }

    public void setNextCarsList(List careList) {
        this.nextCarsList = careList;
    }
}
