package de.torlaren.math.arithmetic;

/**
 * Additive structure with neutral and inverse; G is the result type, V the operand type.
 */
public interface Group<G, V> {
	
	/**
	 * Get the Inverse Number of addition.
	 * @return IG
	 */
	public G getInverseOfAddition();
	
	/**
	 * Add the given Number with the GROUP.
	 * @param number
	 * @return new Object
	 */
	public G addition(V number);
	
	/**
	 * Get Neutral of Addition.
	 * @return
	 */
	public G getNeutralOfAddition();

}
