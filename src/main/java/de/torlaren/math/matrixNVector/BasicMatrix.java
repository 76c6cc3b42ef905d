package de.torlaren.math.matrixNVector;

import de.torlaren.math.arithmetic.Algebra;
import de.torlaren.math.arithmetic.Setable;

/**
 * Matrix Object that holds just the matrix information but no Object that
 * initiate a calculation.
 *
 * @param <E> the number Object that is used in the matrix
 */
public class BasicMatrix<E>
implements MatrixMatheble<E>, VectorMatheble<E>, Setable<E[][]> {

	/**
	 * Element array of row and column of the number E, whereas row represent
	 * the first dimension and column represent the second.
	 */
	protected final E[][] field;

	/**
	 * Number of rows.
	 */
	protected final int row;

	/**
	 * Number of columns.
	 */
	protected final int column;

	/**
	 * constructor that takes the two dimensional array of elements.
	 *
	 * @param elements represent in field[row][column]
	 */
	public BasicMatrix(E[][] elements) {
		// Keeps the caller's array without copying, so writes on either side are shared. The
		// column count comes from row 0 only, and an empty array throws here.
		field = elements;
		row = elements.length;
		column = elements[0].length;
	}

	/**
	 * get the number of rows.
	 */
	@Override
	public int getRowDim() {
		return row;
	}

	/**
	 * get the number of columns.
	 */
	@Override
	public int getColumnDim() {
		return column;
	}

	/**
	 * get the element of the row and column that is specified.
	 *
	 * @param r row
	 * @param c column
	 */
	@Override
	public E getElement(int r, int c) {
		return field[r][c];
	}

	/**
	 * set the element of the row and column that is specified.
	 *
	 * @param r     row
	 * @param c     column
	 * @param value that should be set in field[r][c]
	 */
	public void setElement(int r, int c, E value) {
		field[r][c] = value;
	}

	/**
	 * check if row and column of the matrix have exactly the specified
	 * number of rows and columns.
	 *
	 * @param rows    number of rows
	 * @param columns number of columns
	 */
	@Override
	public boolean isDimensionOf(int rows, int columns) {
		return row == rows && column == columns;
	}

	/**
	 * check if the dimension of the matrix are a square matrix.
	 */
	@Override
	public boolean isSquareMatrix() {
		return row == column;
	}

	/**
	 * get the element array.
	 */
	@Override
	public E[][] getElement() {
		// Returns the internal array itself, so changes through it modify this matrix.
		return field;
	}

	/**
	 * get the algebra of this matrix definition, like scalar, vector or matrix.
	 */
	@Override
	public Algebra getAlgebra() {
		// The 1x1 check comes first, so 1x1 is SCALAR. For example, 1x3 or 3x1 is VECTOR and 2x3
		// is MATRIX.
		return (column == 1 && row == 1) ? Algebra.SCALAR : (column == 1 || row == 1) ? Algebra.VECTOR : Algebra.MATRIX;
	}

	/**
	 * get if this matrix represent a row vector.
	 */
	@Override
	public boolean isRowVector() {
		return row == 1;
	}

	/**
	 * get if this matrix represent a column vector.
	 */
	@Override
	public boolean isColumnVector() {
		return column == 1;
	}

	/**
	 * return if the object is a matrix with the same dimension and equal
	 * elements.
	 */
	@Override
	public boolean equals(Object m) {
		// Any BasicMatrix subtype can match, because the concrete class is not compared. Elements
		// are compared with equals and must be non-null.
		if (m == null || !(m instanceof BasicMatrix<?>))
			return false;
		BasicMatrix<?> matrix = ((BasicMatrix<?>) m);
		if (!matrix.isDimensionOf(row, column))
			return false;
		for (int r = 0; r < row; r++)
			for (int c = 0; c < column; c++)
				if (!field[r][c].equals(matrix.field[r][c]))
					return false;
		return true;
	}


	@Override
	public String toString() {
		// Elements in a row are joined with no separator, and each row is wrapped in | and ends
		// with a newline.
		String tmp = "";
		for (int r = 0; r < row; r++) {
			tmp += "|";
			for (int c = 0; c < column; c++)
				tmp += field[r][c].toString();
			tmp += "|\n";
		}
		return tmp;
	}

	/**
	 * swap two rows in the matrix.
	 *
	 * @param first  row to swap
	 * @param second row to swap
	 */
	public void exchangeRows(int first, int second) {
		// Swaps only the row array references.
		E[] tmp = field[first];
		field[first] = field[second];
		field[second] = tmp;
	}

}
