/*
 * Wraps a long as a Scalar with integer arithmetic. Each operation reads the other operand through
 * longValue, so a Real operand is truncated first: 5 plus Real 2.7 gives 7. Results go through
 * valueOf, which allocates a new instance each time, and long overflow wraps as Java's long
 * arithmetic does.
 */
package de.torlaren.math.numbers;

import de.torlaren.math.arithmetic.Field;

public class Integer extends Scalar<Long> {

	public static final Integer ZERO = new Integer(0L);
	public static final Integer ONE = new Integer(1L);

	private Integer(final Long l) {
		super(l);
	}

	/**
	 * @return the absolute Value of the scalar
	 */
	@Override
	public Scalar<Long> getAbs() {
		return valueOf(Math.abs(this.scalar.longValue()));
	}

	public static Integer valueOf(final long l) {
		return new Integer(l);
	}

	@Override
	public Field getField() {
		return Field.INTEGER;
	}

	@Override
	public Integer getNeutralOfAddition() {
		return ZERO;
	}

	@Override
	public Integer getInverseOfAddition() {
		return Integer.valueOf(-this.scalar.longValue());
	}

	@Override
	public Integer addition(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.scalar.longValue() + scalar.longValue());
	}

	@Override
	public Integer subtract(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.scalar.longValue() - scalar.longValue());
	}

	@Override
	public Integer getNeutralOfMultiplication() {
		return ONE;
	}

	@Override
	public Integer getInverseOfMultiplication() {
		throw new RuntimeException();
	}

	@Override
	public Integer multiply(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.scalar.longValue() * scalar.longValue());
	}

	@Override
	public Integer division(final Scalar<? extends java.lang.Number> scalar) {
		// Java long division truncates toward zero, so 7/2 gives 3 and −7/2 gives −3; a zero
		// divisor throws ArithmeticException.
		return valueOf(this.scalar.longValue() / scalar.longValue());
	}

}
