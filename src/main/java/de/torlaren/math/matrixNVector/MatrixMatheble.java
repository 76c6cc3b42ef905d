package de.torlaren.math.matrixNVector;

/**
 * The primary interface to distinguish which methods should be in common for all matrices and vectors.
 */
public interface MatrixMatheble<E>
{
    /**
     * Gets the count of columns of this scalarMatrix.
     * The smallest value is 1.
     * This must be valid method call. If the scalarMatrix has no value in this dimension, the
     * count must be 1 and a call with the index 0 must the zero element.
     *
     * @return The count of columns
     */
    int getColumnDim ();

    /**
     * Gets the element at the given row and column.
     *
     * @param i The row index
     * @param j The column index
     *
     * @return The element at the given position
     */
    E getElement ( int i, int j );

    /**
     * Gets the count of rows of this scalarMatrix.
     * The smallest value is 1.
     * This must be valid method call. If the scalarMatrix has no value in this dimension, the
     * count must be 1 and a call with the index 0 must the zero element.
     *
     * @return The count of rows
     */
    int getRowDim ();

    /**
     * Checks if the matrix is a dimension of the given rows and columns. This function is not equals to the equal check
     * for iterables.
     *
     * @param row The row dim to check
     * @param col The column dim to check
     *
     * @return True if the matrix is the dimension like the given dimension.
     */
    boolean isDimensionOf ( int row, int col );

    /**
     * Checks if the matrix is a square matrix
     *
     * @return true if the rows and columns are both at that same size, otherwise false
     */
    boolean isSquareMatrix ();
}
