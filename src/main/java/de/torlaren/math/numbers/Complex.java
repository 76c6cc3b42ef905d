/*
 * Represents a complex number as a pair of final scalar components of one type, real and
 * imaginary, and builds every field operation from the components' own Scalar arithmetic. Each
 * result is wrapped through the private valueOf, so the component type's rules, such as integer
 * truncation or double rounding, carry into the complex result. It also serves as its own
 * two-element Tuple, indexed by TUPLE_REAL and TUPLE_IMAGINE, which equals uses to compare against
 * other tuples.
 */
package de.torlaren.math.numbers;

import de.torlaren.math.arithmetic.Algebra;
import de.torlaren.math.arithmetic.Field;
import de.torlaren.math.arithmetic.FullMultiplication;
import de.torlaren.math.arithmetic.Setable;
import de.torlaren.math.arithmetic.Tuple;

public final class Complex<E extends Scalar<? extends java.lang.Number>> extends
		Number<Complex<E>, Complex<E>> implements
		FullMultiplication<Complex<E>, Complex<E>>, Setable<Tuple<E>>, Tuple<E> {
	/**
	 * Indices accepted by getElement(int); any other index throws IndexOutOfBoundsException.
	 */
	public static final int TUPLE_REAL = 0;
	public static final int TUPLE_IMAGINE = 1;

	public static final Complex<Real> ZERO = new Complex<>(Real.ZERO,
			Real.ZERO);
	public static final Complex<Real> ONE = new Complex<>(Real.ONE, Real.ZERO);

	private final E real, img;

	/**
	 * Private, so instances come from the static factories or the instance valueOf; null
	 * components are rejected here, whereas the public factories replace null with zero first.
	 */
	private Complex(final E real, final E img) {
		if (real == null || img == null)
			throw new NullPointerException();
		this.real = real;
		this.img = img;
	}

	/**
	 * Unchecked cast: nothing checks here that the scalar results are of type E; it holds for Real
	 * and Integer because their operations return their own type.
	 */
	@SuppressWarnings("unchecked")
	private Complex<E> valueOf(final Scalar<?> scalar, final Scalar<?> img) {
		return new Complex<>((E) scalar, (E) img);
	}

	@Override
	public Algebra getAlgebra() {
		return Algebra.VECTOR;
	}

	@Override
	public Field getField() {
		return Field.COMPLEX;
	}

	@Override
	public E getElement(final int i) {
		switch (i) {
		case TUPLE_REAL:
			return this.real;
		case TUPLE_IMAGINE:
			return this.img;
		default:
			throw new IndexOutOfBoundsException();
		}
	}

	@Override
	public Complex<E> getNeutralOfAddition() {
		return valueOf(this.real.getNeutralOfAddition(), this.img
				.getNeutralOfAddition());
	}

	@Override
	public Complex<E> getInverseOfAddition() {
		return valueOf(this.real.getInverseOfAddition(), this.img
				.getInverseOfAddition());
	}

	@Override
	public Complex<E> addition(final Complex<E> complex) {
		return valueOf(this.real.addition(complex.real), this.img
				.addition(complex.img));
	}

	public Complex<E> addition(final Scalar<? extends java.lang.Number> scalar) {
		// Only the real part is shifted because a scalar has no imaginary part, so 2+3i plus 1
		// gives 3+3i.
		return valueOf(this.real.addition(scalar), this.img);
	}

	@Override
	public Complex<E> subtract(final Complex<E> complex) {
		return valueOf(this.real.subtract(complex.real), this.img
				.subtract(complex.img));
	}

	public Complex<E> subtract(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.real.subtract(scalar), this.img);
	}

	@Override
	public Complex<E> getNeutralOfMultiplication() {
		// Pairs the real part's one with the imaginary part's zero, giving 1+0i.
		return valueOf(this.real.getNeutralOfMultiplication(), this.img
				.getNeutralOfAddition());
	}

	@Override
	public Complex<E> getInverseOfMultiplication() {
		// Computes 1/(a+bi) as (a−bi)/(a²+b²); for 3+4i the divisor is 25 and the result is
		// 0.12−0.16i.
		final Scalar<?> scalar = this.real.multiply(this.real).addition(
				this.img.multiply(this.img));
		return valueOf(this.real.division(scalar), this.img.division(scalar)
				.getInverseOfAddition());
	}

	@Override
	public Complex<E> multiply(final Complex<E> complex) {
		// Expands (a+bi)(c+di) to (ac−bd)+(ad+bc)i; for example (1+2i)(3+4i) gives −5+10i.
		return valueOf(this.real.multiply(complex.real).subtract(
				this.img.multiply(complex.img)),
				this.real.multiply(complex.img).addition(
						this.img.multiply(complex.real)));
	}

	public Complex<E> multiply(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.real.multiply(scalar), this.img.multiply(scalar));
	}

	@Override
	public Complex<E> division(final Complex<E> complex) {
		// Multiplies by the reciprocal, so it uses the same a²+b² divisor as
		// getInverseOfMultiplication.
		return multiply(complex.getInverseOfMultiplication());
	}

	public Complex<E> division(final Scalar<? extends java.lang.Number> scalar) {
		return valueOf(this.real.division(scalar), this.img.division(scalar));
	}

	public Complex<E> conjunctionComplex() {
		// Conjugate: negates only the imaginary part, so 2+3i becomes 2−3i.
		return valueOf(this.real, this.img.getInverseOfAddition());
	}

	public E getReal() {
		return this.real;
	}

	public E getImagine() {
		return this.img;
	}

	public static Complex<Integer> valueOf(Integer real, Integer imagine) {
		// Null arguments become zero, so valueOf(null, x) yields 0+xi.
		if (real == null)
			real = Integer.ZERO;
		if (imagine == null)
			imagine = Integer.ZERO;
		return new Complex<>(real, imagine);
	}

	public static Complex<Real> valueOf(Real real, Real imagine) {
		if (real == null)
			real = Real.ZERO;
		if (imagine == null)
			imagine = Real.ZERO;
		return new Complex<>(real, imagine);
	}

	public static Complex<Real> sqrt(Scalar<? extends java.lang.Number> scalar) {
		return sqrt(scalar.doubleValue());
	}

	public static Complex<Real> sqrt(double d) {
		// A negative input gives a purely imaginary root, so sqrt(-4) is 0+2i; a positive input
		// gives a real root, and zero gives 0+0i.
		return d == 0d ? valueOf(Real.ZERO, Real.ZERO) : d > 0 ? valueOf(
				Real.valueOf(Math.sqrt(d)), Real.ZERO) : valueOf(Real.ZERO,
				Real.valueOf(Math.sqrt(-d)));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public boolean equals(final Object o) {
		// Equal to another Complex with equal components, or to any Tuple that reports two
		// elements and whose elements at TUPLE_REAL and TUPLE_IMAGINE equal this one's; anything
		// else, null included, is false. Component equality follows Scalar.equals, so a Real
		// component never matches an Integer one.
		boolean result = false;
		if (o != null)
			if (o instanceof Complex)
				if (!(this.real.equals(((Complex<?>) o).real) && this.img
						.equals(((Complex<?>) o).img)))
					return result;
				else
					;
			else if (o instanceof Tuple)
				if (!(((Tuple<?>) o).getIndexNumber() == 2
						&& this.real.equals(((Tuple) o).getElement(TUPLE_REAL)) && this.img
						.equals(((Tuple) o).getElement(TUPLE_IMAGINE))))
					return result;
				else
					;
			else
				return result;
		else
			return result;
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes both components, consistent with component-wise equality between Complex values.
		return 31 * this.real.hashCode() + this.img.hashCode();
	}

	@Override
	public String toString() {
		// Renders like "v: 1.0 + i2.0; " using the components' toString.
		return String.format("v: %s + i%s; ", this.real.toString(),
				this.img.toString());
	}

	@Override
	public Tuple<E> getElement() {
		// Returns itself, since the complex number is its own two-element tuple.
		return this;
	}

	@Override
	public int getIndexNumber() {
		return 2;
	}

}
