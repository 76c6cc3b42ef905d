package de.torlaren.math.arithmetic;

/**
 * Object exposing one element plus the kind of algebra it belongs to.
 */
public interface Setable<E> {
	
	/**
	 * Get element from this object.
	 * @return element of this object
	 */
	public E getElement();
	
	/**
	 * Return type of algebra.
	 * @return {@link Algebra}
	 */
	public Algebra getAlgebra();

}
