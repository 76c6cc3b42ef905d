package de.torlaren.math.arithmetic;

import de.torlaren.math.numbers.Scalar;

/**
 * Vector that could scaled by {@link Scalar}.
 * @param <E> - type of Vector
 */
public interface Scalable<E> {
	
	/**
	 * Scale this object by a {@link Scalar}.
	 * @param scalar scaling factor
	 * @return itself
	 */
	public E scale(Scalar scalar);

}
