package com.lanlador.intelbus.widget;

/**
 * Text colours of action sheet items.
 */
public enum SheetItemColor {
	Blue("#037BFF"), Black("#000000");

	private final String color;

	private SheetItemColor(String color) {
		this.color = color;
	}

	public final String getColor() {
		return color;
	}
}
