package com.lanlador.intelbus.core;

/**
 * A map view registered with AppEnvService (addStateListener) for as long as it lives.
 */
public interface StateListener {
}
