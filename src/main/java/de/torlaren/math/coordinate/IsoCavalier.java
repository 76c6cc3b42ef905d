/*
 * Holds one shared 3x3 matrix that maps a Cartesian point to a projection tuple; reading field as
 * [row][column], the first component is x plus y times Real.SQRT2_INVERSE, and the other two are y
 * times that constant plus z.
 */
package de.torlaren.math.coordinate;

import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

public final class IsoCavalier extends TransformCoordinate<Projection<Real>> {

	public static final CartesianTransform<Projection<Real>> matrix = new IsoCavalier();

	public Projection<Real> transform(Cartesian<? extends Scalar> input) {
		return matrix.transform(input);
	}

	private IsoCavalier() {
		field[0][0] = Real.ONE;
		field[1][0] = Real.ZERO;
		field[2][0] = Real.ZERO;

		field[0][1] = Real.SQRT2_INVERSE;
		field[1][1] = Real.SQRT2_INVERSE;
		field[2][1] = Real.SQRT2_INVERSE;

		field[0][2] = Real.ZERO;
		field[1][2] = Real.ONE;
		field[2][2] = Real.ONE;
	}

	@Override
	protected Projection<Real> createVector(Real x, Real y, Real z) {
		return getProjectionTuple(x, y, z);
	}

}
