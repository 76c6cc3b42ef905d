package de.torlaren.math.arithmetic;

/**
 * Ring that also subtracts and divides; R is the result type, V the operand type.
 */
public interface FullMultiplication<R, V> extends Ring<R , V>, FullAddition<R , V> {

	/**
	 * Divide the given Object by the RING.
	 * @param number
	 * @return new Object
	 */
	public R division(V number);
	
}
