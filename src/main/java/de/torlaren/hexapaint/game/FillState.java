/*
 * Holds one mutable, serializable filled-or-empty flag per hexagon, settable from a boolean or
 * from the lowest bit of a long.
 */
package de.torlaren.hexapaint.game;

import java.io.Serializable;

public class FillState implements Serializable {
	private boolean state;

	public FillState(boolean isFill) {
		state = isFill;
	}

	/**
	 * Odd values mean filled, including negative ones, since -3 % 2 is -1; 4 gives empty.
	 */
	public FillState(long inLong) {
		if (inLong % 2 != 0) state = true;
		else state = false;
	}

	public FillState() {
		this(false);
	}

	public void toggleFillState() {
		state = !state;
	}

	public void setFillState(boolean isFill) {
		state = isFill;
	}

	public void setFillState(long inLong) {
		if (inLong % 2 != 0) state = true;
		else state = false;
	}

	public boolean isFill() {
		return state;
	}

	/**
	 * Maps filled to 1 and empty to 0, the bit stored when GameArray packs states into longs.
	 */
	public int integerValue() {
		int returnValue;
		if (state) returnValue = 1;
		else returnValue = 0;
		return returnValue;
	}

	/**
	 * Equality compares only the flag.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof FillState)) return false;

		FillState fillState = (FillState) o;

		return state == fillState.state;
	}
}
