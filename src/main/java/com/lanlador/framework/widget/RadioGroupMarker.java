/*
 * Empty marker interface; it declares no methods or behavior of its own.
 */
package com.lanlador.framework.widget;

public interface RadioGroupMarker {
}
