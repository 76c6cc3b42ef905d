package de.torlaren.math.matrixNVector;

/**
 * The primary interface to distinguish which methods should be in common for all matrices and vectors.
 *
 * @see MatrixMatheble
 */
public interface VectorMatheble<E>
    extends MatrixMatheble<E>
{
    /**
     * Checks if the vector is a column vector.
     *
     * @return True if the vector is a column vector, otherwise false.
     */
    boolean isColumnVector ();

    /**
     * Checks if the vector is a row vector.
     *
     * @return True if the vector is a row vector, otherwise false.
     */
    boolean isRowVector ();
}
