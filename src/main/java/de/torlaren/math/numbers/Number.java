package de.torlaren.math.numbers;

import de.torlaren.math.arithmetic.Field;
import de.torlaren.math.arithmetic.FullMultiplication;

/**
 * S is the type each operation returns, and V is the operand type it accepts.
 */
public abstract class Number<S extends Number<S, V>, V extends Number<?, ?>>
		implements FullMultiplication<S, V> {

	/**
	 * Real zero and one, built here, because Real's own constants are still null while Real's
	 * first use initialises this class.
	 */
	public static final Number<?, ?> ZERO = new Real(0d);

	public static final Number<?, ?> ONE = new Real(1d);

	public abstract Field getField();

	@Override
	public abstract S getNeutralOfAddition();

	@Override
	public abstract S getInverseOfAddition();

	@Override
	public abstract S addition(final V elem);

	@Override
	public abstract S subtract(final V elem);

	@Override
	public abstract S getNeutralOfMultiplication();

	@Override
	public abstract S getInverseOfMultiplication();

	@Override
	public abstract S multiply(final V elem);

	@Override
	public abstract S division(final V elem);

}
