package de.torlaren.math.arithmetic;

/**
 * Group that also subtracts; G is the result type, V the operand type.
 */
public interface FullAddition<G, V> extends Group<G, V> {
	
	/**
	 * Subtract the given Object by the GROUP.
	 * @param number
	 * @return new Object
	 */
	public G subtract(V number); 

}
