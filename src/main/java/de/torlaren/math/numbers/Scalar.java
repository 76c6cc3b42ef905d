/*
 * Base for single-number values that wrap one java.lang.Number and expose it through conversions,
 * comparisons and the arithmetic contract that Real and Integer implement. Comparisons convert
 * both sides to double, so mixed Real and Integer operands compare by value. By contrast, equals
 * compares the wrapped objects, so it separates a Long from a Double of the same value.
 */
package de.torlaren.math.numbers;

import de.torlaren.math.arithmetic.Algebra;
import de.torlaren.math.arithmetic.FullMultiplication;
import de.torlaren.math.arithmetic.Setable;

public abstract class Scalar<E extends java.lang.Number>
		extends
		de.torlaren.math.numbers.Number<Scalar<E>, Scalar<? extends java.lang.Number>>
		implements
		FullMultiplication<Scalar<E>, Scalar<? extends java.lang.Number>>, Setable<E> {

	/**
	 * The wrapped value; subclasses and the static helpers in Real read it directly.
	 */
	protected final E scalar;

	protected Scalar(final E s) {
		this.scalar = s;
	}

	public short shortValue() {
		return this.scalar.shortValue();
	}

	public int intValue() {
		return this.scalar.intValue();
	}

	public long longValue() {
		return this.scalar.longValue();
	}

	public double doubleValue() {
		return this.scalar.doubleValue();
	}

	public float floatValue() {
		return this.scalar.floatValue();
	}

	public boolean isZero() {
		// Goes through double, so both integer and real zero count, and -0.0 counts as zero as
		// well.
		return doubleValue() == 0;
	}

	public boolean isNegative() {
		return doubleValue() < 0;
	}

	/**
	 * Longs above 2^53 lose precision in the double conversion, so large integers that differ
	 * slightly can compare as equal.
	 */
	public boolean greaterThan(final Scalar<? extends java.lang.Number> scalar) {
		return doubleValue() > scalar.doubleValue();
	}

	public boolean greaterEqThan(final Scalar<? extends java.lang.Number> scalar) {
		return doubleValue() >= scalar.doubleValue();
	}

	public boolean lessEqThan(final Scalar<? extends java.lang.Number> scalar) {
		return doubleValue() <= scalar.doubleValue();
	}

	public boolean lessThan(final Scalar<? extends java.lang.Number> scalar) {
		return doubleValue() < scalar.doubleValue();
	}

	@Override
	public Algebra getAlgebra() {
		return Algebra.SCALAR;
	}

	/**
	 * @return the absolute Value of the scalar
	 */
	public abstract Scalar<E> getAbs();

	@Override
	public E getElement() {
		return this.scalar;
	}

	@Override
	public abstract Scalar<E> getNeutralOfAddition();

	@Override
	public abstract Scalar<E> getInverseOfAddition();

	@Override
	public abstract Scalar<E> addition(final Scalar<? extends java.lang.Number> scalar);

	@Override
	public abstract Scalar<E> subtract(final Scalar<? extends java.lang.Number> scalar);

	@Override
	public abstract Scalar<E> getNeutralOfMultiplication();

	@Override
	public abstract Scalar<E> getInverseOfMultiplication();

	@Override
	public abstract Scalar<E> multiply(final Scalar<? extends java.lang.Number> scalar);

	@Override
	public abstract Scalar<E> division(final Scalar<? extends java.lang.Number> scalar);

	@Override
	public boolean equals(final Object o) {
		// Defers to the wrapped values' equals, so Long 1 and Double 1.0 differ; for doubles, 0.0
		// differs from -0.0 while NaN equals NaN.
		if (o != null && o instanceof Scalar<?>) {
			final Scalar<?> s = (Scalar<?>) o;
			return this.scalar.equals(s.scalar);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same wrapped value that equals compares, keeping the two consistent.
		return this.scalar.hashCode();
	}

	@Override
	public String toString() {
		return this.scalar.toString();
	}
}
