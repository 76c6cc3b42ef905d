/*
 * Extends Rotation with operations that rotate all held elements together, about one axis or about
 * all three from a tuple.
 */
package de.torlaren.others;

import de.torlaren.math.coordinate.Rotation;
import de.torlaren.math.numbers.Scalar;

public interface RotationObject extends Rotation
{
	void rotateAllOnXYZ (Rotation.Tuple<? extends Scalar> v);
	
	
	void rotateAllOnX (Scalar angle);
	
	
	void rotateAllOnY (Scalar angle);
	
	
	void rotateAllOnZ (Scalar angle);
}
