package de.torlaren.math.coordinate;

import de.torlaren.math.numbers.Scalar;

/**
 * Maps a coordinate to a result of type V, such as a Cartesian or a Projection.
 */
public interface CartesianTransform<V> {
	
	/**
	 * Transform a 3D-Cartesian by Matrix R^3.
	 * @param cartesianMatheble
	 * @return
	 */
	public V transform(Coordinateble<? extends Scalar> cartesianMatheble);
	
}
