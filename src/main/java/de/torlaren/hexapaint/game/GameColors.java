/*
 * Holds colour constants as ARGB ints and a current Style, starting at runningGame, from which the
 * getters pick the background, hexagon and description colours.
 */
package de.torlaren.hexapaint.game;

public class GameColors {
	public static final int HEXAGON_STRONG_RED = 0xFF800000;
	public static final int HEXAGON_LIGHT_RED = 0xDD990000;
	public static final int HEXAGON_TINY_RED = 0xDDB94646;
	public static final int HEXAGON_VIOLET = 0xDD7A0099;
	public static final int DEFAULT_COLOR = 0xFFDDDDDD;
	/**
	 * Alias of the strong red, so both names stay equal.
	 */
	public static final int HEXAGON_COLOR_FINE_LEVEL = HEXAGON_STRONG_RED;
	public static final int HEXAGON_COLOR1 = 0xFF555555;
	public static final int BACKGROUND_VINTAGE = 0xFFEED9C4;
	public static final int BACKGROUND_COLOR_FINE_LEVEL = 0xFFDDDD00;
	private Style style;

	public GameColors() {
		this.style = Style.runningGame;
	}

	public Style getStyle() {
		return style;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public int getBackgroundColor() {
		int returnColor;
		switch (style) {
			// fineLevel and gameOver share one background; runningGame and saveLevel fall to the
			// default.
			case fineLevel:
			case gameOver:
				returnColor = BACKGROUND_COLOR_FINE_LEVEL;
				break;
			default:
				returnColor = BACKGROUND_VINTAGE;
				break;
		}
		return returnColor;
	}

	public int getHexagonColor() {
		int returnColor;
		switch (style) {
			// Only gameOver changes the hexagon and description colours; the other three styles
			// get the defaults.
			case gameOver:
				returnColor = HEXAGON_TINY_RED;
				break;
			default:
				returnColor = HEXAGON_STRONG_RED;
				break;
		}
		return returnColor;
	}

	public int getDescriptionColor() {
		int returnColor;
		switch (style) {
			case gameOver:
				returnColor = HEXAGON_VIOLET;
				break;
			default:
				returnColor = HEXAGON_LIGHT_RED;
				break;
		}
		return returnColor;
	}

	/**
	 * saveLevel leads to the same colours as runningGame in all three getters.
	 */
	public enum Style {
		runningGame, saveLevel, fineLevel, gameOver
	}


}
