package de.torlaren.math.numbers;

import de.torlaren.math.arithmetic.Field;
import de.torlaren.math.arithmetic.FullMultiplication;

/**
 * S is the type each operation returns, and V is the operand type it accepts.
 */
public abstract class Number<S extends Number<S, V>, V extends Number<?, ?>>
		implements FullMultiplication<S, V> {

	/**
	 * These are the Real constants.
	 */
	public static final Number<?, ?> ZERO = Real.ZERO;

	public static final Number<?, ?> ONE = Real.ONE;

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
