/*
 * Holds one int signNum that resetSignNum sets back to zero; it also starts at zero.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.BaseResponse;

public final class SignInfo extends BaseResponse{

    private static final long serialVersionUID = -7175655104892309209L;
    /**
     * 签到数字
     */
    private int signNum;
    
    public void resetSignNum() {
    	signNum = 0;
    }

}
