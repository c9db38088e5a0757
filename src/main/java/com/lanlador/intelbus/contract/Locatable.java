package com.lanlador.intelbus.contract;

/**
 * 标记接口，由地点信息和路线段实现
 *
 */
public interface Locatable {

}
