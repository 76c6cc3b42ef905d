/*
 * Combines Rotation with a transform into Cartesian<Real> values and a setter that takes an
 * alpha-beta-gamma tuple, plus transforms that each apply the rotation about one angle.
 */
package de.torlaren.math.coordinate;

import de.torlaren.math.arithmetic.Setable;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

public interface RotationMatrix extends Rotation, CartesianTransform<Cartesian<Real>>, Setable<Rotation.Tuple<Real>> {
	
	public Cartesian<Real> transformOnAlpha(Coordinateble<? 
			extends Scalar> eval);
	
	public Cartesian<Real> transformOnBeta(Coordinateble<? 
			extends Scalar> eval);
	
	public Cartesian<Real> transformOnGamma(Coordinateble<? 
			extends Scalar> eval);
	
}
