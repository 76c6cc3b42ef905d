package de.torlaren.math.matrixNVector;

import de.torlaren.math.arithmetic.FullAddition;
import de.torlaren.math.arithmetic.Scalable;
import de.torlaren.math.arithmetic.Setable;
import de.torlaren.math.arithmetic.Tuple;

/**
 * Vector interface.
 * Any vector have a length and has elements at the dimension (first, second and third).
 * Every value must be a number but it is is undetermined if they are natural, rational, real
 * numbers.
 * A vector must have at least one element.
 * The all numbers must be from the same type like the zero element.
 *
 * @param <V> the generic type
 */
public interface Vector<V extends Number>
    extends VectorMatheble, Setable<Tuple<V>>, FullAddition<Vector<V>, VectorMatheble<V>>, Scalable<Vector<V>>
{
    /**
     * Gets the element of this vector at the given index.
     *
     * @param i The index of the element
     *
     * @return The element at the given index
     */
    V getElement ( int i );

    /**
     * Gets the length of this vector.
     *
     * @return The length of this vector
     */
    V getLength ();
}
