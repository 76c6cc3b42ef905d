/*
 * Shared projection transform. The private constructor fills the inherited field with fixed
 * entries, including a 0.5 factor throughout column 1. createVector wraps results as projection
 * tuples. Callers reach the single instance through transform or getMatrix.
 */
package de.torlaren.math.coordinate;

import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

public final class DiCavalier extends TransformCoordinate<Projection<Real>> {

	public static final CartesianTransform<Projection<Real>> matrix = new DiCavalier();
	
	public static Projection<Real> transform(Cartesian<? extends Scalar> number) {
		return matrix.transform(number);
	}
	
	public static CartesianTransform<Projection<Real>> getMatrix() {
		return matrix;
	}
	
	private DiCavalier() {
		field[0][0] = Real.ONE;
		field[1][0] = Real.ZERO;
		field[2][0] = Real.ZERO;
		Real k =  Real.valueOf(0.5); 
		field[0][1] = k;
		field[1][1] = k;
		field[2][1] = k;
		field[0][2] = Real.ZERO;
		field[1][2] = Real.ONE;
		field[2][2] = Real.ONE;
	}
	
	@Override
	protected Projection<Real> createVector(Real x, Real y, Real z) {
		return TransformCoordinate.getProjectionTuple(x, y, z);
	}
	
}
