package de.torlaren.math.coordinate;

import de.torlaren.math.arithmetic.Tuple;
import de.torlaren.math.numbers.Scalar;

/**
 * Der Vektor ist eine Projektion des dreidimensionalen Raumes in einen
 * zweidimensionalen.
 */
public interface Projection<S extends Scalar> extends Tuple<S> {

	/**
	 * In TransformCoordinate these return the first, second and third transform rows.
	 */
	public S getProjectionX();

	public S getProjectionY();

	public S getProjectionZ();

}
