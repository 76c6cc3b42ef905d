package de.torlaren.math.arithmetic;

/**
 * Group with multiplication, its neutral element and multiplicative inverse; R is the result type,
 * V the operand type.
 */
public interface Ring<R, V> extends Group<R, V> {
	
	/**
	 * Get the Inverse Number of multiplication.
	 * @return IR
	 */
	public R getInverseOfMultiplication();
	
	/**
	 * Multipaly the given Number with the RING.
	 * @param number
	 * @return new Object
	 */
	public R multiply(V number);
	
	/**
	 * Get Neutral of Multiplication.
	 * @return
	 */
	public R getNeutralOfMultiplication();

}
