/*
 * Declares no methods; BusArrivalAdapter only stores an instance through setListener.
 */
package com.lanlador.intelbus.adapter;

public interface DataChangeListener {

}
