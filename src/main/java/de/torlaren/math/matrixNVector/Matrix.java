package de.torlaren.math.matrixNVector;

import de.torlaren.math.arithmetic.FullAddition;
import de.torlaren.math.arithmetic.Ring;
import de.torlaren.math.arithmetic.Scalable;
import de.torlaren.math.arithmetic.Setable;
import de.torlaren.math.numbers.Number;

/**
 * The interface for representing a matrix. A matrix is a one or two dimensional field. The field can be filled with
 * scalars or numbers.
 *
 * @param <S> the generic type of the numbers to calculate with
 *
 * @see de.torlaren.math.arithmetic.Scalable
 */
public interface Matrix<S>
    extends MatrixMatheble<S>, Ring<Matrix<S>, MatrixMatheble<S>>, FullAddition<Matrix<S>, MatrixMatheble<S>>,
            Scalable<Matrix<S>>, Setable<S[][]> {
    /**
     * Gets the column vector at the index i. The indexing begins at 0.
     *
     * @param i The index of the column vector
     *
     * @return The column vector
     */
    Matrix<S> getColumnVector(int i);

    /**
     * Gets the determinate of the matrix.
     *
     * @return The determinate
     */
    Number getDeterminate();

    /**
     * Gets the row vector at the index i. The indexing begins at 0.
     *
     * @param i The index of the row vector
     *
     * @return The row vector
     */
    Matrix<S> getRowVector(int i);

    /**
     * Gets the sub matrix of this matrix between the given dimensions. The indexing begins at 0 for each dimension. The
     * minimum index of each dimension counts inside the sub matrix.
     *
     * @param rowStart The beginning of the area that should be copied into the sub matrix
     * @param rowEnd   The end of the area that should be copied into the sub matrix
     * @param colStart The beginning of the area that should be copied into the sub matrix
     * @param colEnd   The end of the area that should be copied into the sub matrix
     *
     * @return The sub matrix as specified above
     */
    Matrix<S> getSubMatrix(int rowStart, int rowEnd, int colStart, int colEnd);

    /**
     * Gets the zero element for the numbers in this matrix.
     *
     * @return The zero element
     */
    Number getZeroNumber();

    /**
     * Partial multiply this matrix with the given matheble element. Each number of each position is multiplied at its
     * relatively position. If the dimensions do not match, an exception is thrown.
     *
     * @param mat The matrix that is the argument of the multiplication
     *
     * @return The matrix result of this operation
     */
    Matrix<S> partialMultiply(MatrixMatheble<S> mat);

    /**
     * Partial divide this matrix with the given matheble element. Each number of each position is divided at its
     * relatively position. If the dimensions do not match, an exception is thrown.
     *
     * @param mat The matrix that is the argument of the division
     *
     * @return The matrix result of this operation
     */
    Matrix<S> partialDivision(MatrixMatheble<S> mat);

    /**
     * Transposes this matrix without changing the original matrix.
     *
     * @return The transposed form of the matrix.
     */
    Matrix<S> transpose();
}
