/*
 * A CarLocation subtype that adds no fields, only its own serialVersionUID.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.model2.CarLocation;

public final class SimpleInfo extends CarLocation{

	private static final long serialVersionUID = -8414651709608466381L;

}
