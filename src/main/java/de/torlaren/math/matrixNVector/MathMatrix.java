/*
 * Implements matrix arithmetic over elements that form a ring with full addition, and leaves array
 * creation and wrapping to the abstract createField and createMatrix that a subclass supplies.
 * Every operation fills a fresh array and wraps it, so none of them rearranges this matrix's
 * array. Addition, subtraction and the additive inverse work entry by entry and demand equal
 * dimensions. multiply is the row-by-column product, and getInverseOfMultiplication runs
 * Gauss-Jordan elimination on a copy.
 */
package de.torlaren.math.matrixNVector;

import de.torlaren.math.arithmetic.FullAddition;
import de.torlaren.math.arithmetic.Ring;

/**
 * Class for matrix and vector with full functionality of matrix and vector
 * calculation. 
 * (Matrix and Vector are in analytic geometry treated as the same Object)
 * 
 * @param <E> elements have to have a full functionality of a {@link Ring}
 */
public abstract class MathMatrix<E extends Ring & FullAddition> 
extends BasicMatrix<E> implements Matrix<E> {

	protected MathMatrix(E[][] field) {
		super(field);
	}

	@Override
	public Matrix<E> getNeutralOfAddition() {
		// The neutral elements come from [0][0], so an empty matrix fails, and every entry
		// receives what that one element returns.
		FullAddition m = field[0][0];
		E[][] array = createField(row, column);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++)
				array[r][c] = (E) m.getNeutralOfAddition();
		return createMatrix(array);
	}

	@Override
	public Matrix<E> getInverseOfAddition() {
		E[][] array = createField(row, column);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++){
				FullAddition m = field[r][c];
				array[r][c] = (E) m.getInverseOfAddition();
			}
		return createMatrix(array);
	}

	@Override
	public Matrix<E> addition(MatrixMatheble<E> matrix) {
		// Dimensions must match exactly; any mismatch throws a RuntimeException without a message.
		if(!matrix.isDimensionOf(row, column))
			throw new RuntimeException();
		E[][] array = createField(row, column);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++){
				FullAddition t = field[r][c];
				FullAddition p = matrix.getElement(r, c);
				array[r][c] = (E) t.addition(p);
			}
		return createMatrix(array);
	}

	@Override
	public Matrix<E> subtract(MatrixMatheble<E> matrix) {
		if(!matrix.isDimensionOf(row, column))
			throw new RuntimeException();
		E[][] array = createField(row, column);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++){
				FullAddition t = getElement(r, c);
				FullAddition p = matrix.getElement(r, c);
				array[r][c] = (E) t.subtract(p);
			}
		return createMatrix(array);
	}

	/**
	 * Puts one where r equals c and zero elsewhere, also for non-square shapes, so a 2x3 matrix
	 * yields [[1,0,0],[0,1,0]].
	 */
	@Override
	public Matrix<E> getNeutralOfMultiplication() {
		Ring m = field[0][0];
		E[][] array = createField(row, column);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++)
				if(r == c)
					array[r][c] = (E) m.getNeutralOfMultiplication();
				else
					array[r][c] = (E) m.getNeutralOfAddition();
		return createMatrix(array);
	}

	@Override
	public Matrix<E> getInverseOfMultiplication() {
		if(!isSquareMatrix())
			throw new RuntimeException();
		Ring zero = (Ring) field[0][0].getNeutralOfAddition();
		Ring one = (Ring) field[0][0].getNeutralOfMultiplication();
		// result starts as the identity and copy as a new array that holds the same elements, so
		// the swaps and row operations below act on copy's arrays and leave this matrix's array
		// untouched; every step on copy is repeated on result.
		MathMatrix<E> result = (MathMatrix<E>) createMatrix(createField(row, column));
		MathMatrix<E> copy = (MathMatrix<E>) createMatrix(createField(row, column));
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++){
				copy.field[r][c] = field[r][c];
				if(r == c)
					result.field[r][c] = (E) one;
				else
					result.field[r][c] = (E) zero;
			}
		for(int diagonal = 0; diagonal < row; diagonal++)
		{
			// A zero pivot is swapped with each following row in turn until a non-zero one lands
			// on the diagonal; with zeros at [0][0] and [1][0], row 0 swaps with row 1 and then
			// with row 2.
			if(copy.field[diagonal][diagonal].equals(zero)){
				boolean end = true;
				int current = diagonal;
				while(end){
					current++;
					if(current >= copy.row)
						throw new RuntimeException("matrix has no inverse");
					copy.exchangeRows(diagonal, current);
					result.exchangeRows(diagonal, current);
					end = copy.field[diagonal][diagonal].equals(zero);
				}
			}
			if(!copy.field[diagonal][diagonal].equals(one)){
				// Multiplies the pivot row from the left by the inverse of the pivot, so the pivot
				// becomes one, and applies the same to result.
				Ring scale = (Ring)copy.field[diagonal][diagonal].getInverseOfMultiplication();
				for(int c = 0; c < column; c++){
					copy.field[diagonal][c] = (E) scale.multiply(copy.field[diagonal][c]);
					result.field[diagonal][c] = (E) scale.multiply(result.field[diagonal][c]);
				}
			}
			// Only rows below the pivot are cleared here; rows already zero in this column are
			// skipped.
			for(int r = diagonal + 1; r < row; r++)
			{
				if(copy.field[r][diagonal].equals(zero))
					continue;
				// Row r minus its entry in this column times the pivot row, whose pivot is one.
				Ring scale = copy.field[r][diagonal];
				for(int c = 0; c < column; c++){
					copy.field[r][c] = (E) copy.field[r][c].subtract(scale.multiply(copy.field[diagonal][c]));
					result.field[r][c] = (E) result.field[r][c].subtract(scale.multiply(result.field[diagonal][c]));
				}
			}
		}
		// Clears the entries above the diagonal, whose entries are all one now.
		for(int diagonal = row - 1; diagonal > 0; diagonal--)
			for(int r = 0; r < diagonal; r++)
			{
				// For [[2,4],[1,3]] the forward pass leaves copy as [[1,2],[0,1]] and result as
				// [[0.5,0],[-0.5,1]]; this step subtracts 2 times row 1 from row 0, which gives
				// the inverse [[1.5,-2],[-0.5,1]].
				Ring scale = copy.field[r][diagonal];
				for(int c = 0; c < column; c++){
					copy.field[r][c] = (E) copy.field[r][c].subtract(scale.multiply(copy.field[diagonal][c]));
					result.field[r][c] = (E) result.field[r][c].subtract(scale.multiply(result.field[diagonal][c]));
				}
			}
		
		return result;
	}

	/**
	 * The first product seeds each sum, so no zero element is needed; a 2x3 matrix times a 3x4
	 * matrix gives a 2x4 matrix, and mismatched inner sizes throw.
	 */
	@Override
	public Matrix<E> multiply(MatrixMatheble<E> matrix) {
		int rows = matrix.getRowDim();
		int columns = matrix.getColumnDim();
		if(column != rows)
			throw new RuntimeException();
		E[][] array = createField(row, columns);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < columns; c++){
				Ring m = field[r][0];
				Ring p = matrix.getElement(0, c);
				array[r][c] = (E) m.multiply(p);
				for(int d = 1; d < column; d++){
					m = field[r][d];
					p = matrix.getElement(d, c);
					Ring t = array[r][c];
					array[r][c] = (E) t.addition(m.multiply(p));
				}
			}
		return createMatrix(array);
	}

	/**
	 * The parameter hides the field, hence this.column; only the upper bound is checked here.
	 */
	@Override
	public Matrix<E> getColumnVector(int column) 
	throws IndexOutOfBoundsException {
		if(column >= this.column)
			throw new IndexOutOfBoundsException();
		E[][] array = createField(row, 1);
		for(int r = 0; r < row; r++)
			array[r][0] = field[r][column];
		return createMatrix(array);
	}

	@Override
	public Matrix<E> getRowVector(int rowIndex) {
		if(rowIndex >= row)
			throw new IndexOutOfBoundsException();
		E[][] array = createField(1, column);
		for(int c = 0; c < column; c++)
			array[0][c] = field[rowIndex][c];
		return createMatrix(array);
	}

	@Override
	public Matrix<E> getSubMatrix(
			int fromRow, int toRow, int fromColumn, int toColumn) 
			{
		// The to-indices are exclusive, so (1, 3, 0, 2) yields rows 1 to 2 and columns 0 to 1 as a
		// 2x2 matrix. Elements are shared, not copied.
		int r = toRow - fromRow;//Anzahl der Zeilen
		int c = toColumn - fromColumn;//Anzahl der Spalten
		E[][] array = createField(r, c);
		for(int i = 0; i < r; i++)
			for(int j = 0; j < c; j++){
				array[i][j] = field[i + fromRow][j + fromColumn];
			}
		return createMatrix(array);
	}

	/**
	 * Must return a rows x columns array of E, which the operations here fill completely.
	 */
	protected abstract E[][] createField(int rows, int columns);

	/**
	 * Wraps an array in the concrete subclass; getInverseOfMultiplication casts the result back to
	 * MathMatrix.
	 */
	protected abstract Matrix<E> createMatrix(E[][] array);


}
