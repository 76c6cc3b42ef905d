/*
 * Reads tuple elements by index and reports the tuple's index count.
 */
package de.torlaren.math.arithmetic;

public interface Tuple<E> {
	
	public E getElement(int index) throws IndexOutOfBoundsException;
	
	public int getIndexNumber();

}
