/*
 * Holds one shared 3x3 matrix that maps a Cartesian point to a projection tuple; reading field as
 * [row][column], the first component is x + 0.5y and the other two are -0.125x + z, so (8, 2, 1)
 * becomes (9, 0, 0).
 */
package de.torlaren.math.coordinate;

import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

public final class DiNormal extends TransformCoordinate<Projection<Real>> {



	public static final CartesianTransform<Projection<Real>> matrix = new DiNormal();

	public Projection<Real> transform(Cartesian<? extends Scalar> input) {
		return matrix.transform(input);
	}

	private DiNormal() {
		Real factor = Real.valueOf(-0.125);

		field[0][0] = Real.ONE;
		field[1][0] = factor;
		field[2][0] = factor;

		factor = Real.ZERO;

		field[0][1] = Real.valueOf(0.5);
		field[1][1] = factor;
		field[2][1] = factor;

		field[0][2] = Real.ZERO;
		field[1][2] = Real.ONE;
		field[2][2] = Real.ONE;
	}

	@Override
	protected Projection<Real> createVector(Real x, Real y, Real z) {
		return getProjectionTuple(x, y, z);
	}

}
