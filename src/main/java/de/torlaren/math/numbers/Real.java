/*
 * Wraps a double as a Scalar with floating-point arithmetic and supplies shared constants and
 * static trigonometric helpers. Operands of any Scalar type are widened through doubleValue, and
 * every result passes through valueOf, which hands back the shared ZERO or ONE for 0 and 1.
 * Division by zero follows IEEE rules, giving infinity or NaN rather than throwing.
 */
package de.torlaren.math.numbers;

import de.torlaren.math.arithmetic.Field;

public class Real extends Scalar<Double> {

	public static final Real ZERO = new Real(0d);
	public static final Real ONE = new Real(1d);
	public static final Real TWO = new Real(2d);

	public static final Real PI = new Real(Math.PI);
	public static final Real PI_HALF = new Real(Math.PI / 2d);
	public static final Real E = new Real(Math.E);

	/**
	 * Depends on ZERO and ONE being initialised above, because sqrt and getInverseOfMultiplication
	 * go through valueOf; SQRT2_INVERSE comes to about 0.7071.
	 */
	public static final Real SQRT2 = sqrt(2d);
	public static final Real SQRT2_INVERSE = SQRT2.getInverseOfMultiplication();

	/**
	 * Package-private, so code in this package can build a Real directly and bypass valueOf's
	 * sharing.
	 */
	Real(final Double d) {
		super(d);
	}

	/**
	 * @return the absolute Value of the scalar
	 */
	@Override
	public Real getAbs() {
		return valueOf(Math.abs(this.scalar.doubleValue()));
	}

	public static Real valueOf(final double d) {
		// Because -0.0 == 0d is true, negative zero also maps to the shared ZERO.
		return d == 0d ? ZERO : d == 1d ? ONE : new Real(d);
	}

	@Override
	public Field getField() {
		return Field.REAL;
	}

	@Override
	public Real getNeutralOfAddition() {
		return ZERO;
	}

	@Override
	public Real getInverseOfAddition() {
		return Real.valueOf(-this.scalar.doubleValue());
	}

	@Override
	public Real addition(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.scalar.doubleValue() + scalar.doubleValue());
	}

	@Override
	public Real subtract(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.scalar.doubleValue() - scalar.doubleValue());
	}

	@Override
	public Real getNeutralOfMultiplication() {
		return ONE;
	}

	@Override
	public Real getInverseOfMultiplication() {
		return valueOf(1d / this.scalar.doubleValue());
	}

	@Override
	public Real multiply(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.scalar.doubleValue() * scalar.doubleValue());
	}

	@Override
	public Real division(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.scalar.doubleValue() / scalar.doubleValue());
	}

	public static Real cos(double d) {
		// Math.cos(Math.PI / 2) returns about 6.1e-17, so an input exactly equal to PI_HALF gets
		// an exact ZERO instead; other inputs are not rounded.
		return d == PI_HALF.scalar ? ZERO : valueOf(Math.cos(d));
	}

	public static Real cos(final Scalar<?> scalar) {
		return cos(scalar.scalar.doubleValue());
	}

	public static Real sin(final double d) {
		return valueOf(Math.sin(d));
	}

	public static Real sin(final Scalar<?> scalar) {
		return sin(scalar.scalar.doubleValue());
	}

	public static Real tan(final double d) {
		return valueOf(Math.tan(d));
	}

	public static Real tan(final Scalar<?> scalar) {
		return tan(scalar.scalar.doubleValue());
	}

	public static Real sqrt(final double d) {
		return valueOf(Math.sqrt(d));
	}

	public static Real sqrt(final Scalar<?> scalar) {
		return sqrt(scalar.scalar.doubleValue());
	}
}
