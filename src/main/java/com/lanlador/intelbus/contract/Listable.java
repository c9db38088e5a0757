package com.lanlador.intelbus.contract;

/**
 * 标记接口
 *
 */
public interface Listable {

}
