/*
 * Treats a grid of matrices as one matrix whose elements are blocks. Elementwise operations
 * require equal block layouts, delegate each position to the block there, and build their results
 * through createField and createMatrix. getDeterminate works only on the blocks' own determinants.
 * For a 3x3 layout, two threads sum the wrapped diagonal and anti-diagonal products in parallel,
 * and the caller joins their partial sums; for other square layouts, a ScalarMatrix of those
 * determinants does the work.
 */
package de.torlaren.math.matrixNVector;

import de.torlaren.math.arithmetic.FullAddition;
import de.torlaren.math.arithmetic.Ring;
import de.torlaren.math.numbers.Scalar;

public class BlockMatrix<E extends Ring & FullAddition> extends MathMatrix<Matrix<E>>{

	public BlockMatrix(Matrix<E>[][] array)
	{
		super(array);
	}

	/**
	 * Java cannot create a generic array, so a raw Matrix array is cast; it starts with every slot
	 * null.
	 */
	@SuppressWarnings("unchecked")
	protected Matrix<E>[][] createField(int rows, int columns) 
	{ 
		return (Matrix<E>[][]) new Matrix[rows][columns];
	}

	@Override
	protected BlockMatrix<E> createMatrix(Matrix<E>[][] array) {
		return new BlockMatrix<E>(array);
	}
	
	/**
	 * Borrows the zero from block [0][0], so an empty layout fails here; both determinant threads
	 * start from this value.
	 */
	@Override
	public de.torlaren.math.numbers.Number getZeroNumber()
	{
		return field[0][0].getZeroNumber();
	}

	@Override
	public Matrix<Matrix<E>> partialMultiply(
			MatrixMatheble<Matrix<E>> matrix) {
		if(!matrix.isDimensionOf(row, column))
			throw new RuntimeException();
		Matrix<E>[][] array = createField(row, column);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++){
				Matrix<E> t = getElement(r, c);
				Matrix<E> p = matrix.getElement(r, c);
				array[r][c] = t.partialMultiply(p);
			}
		return createMatrix(array);
	}

	@Override
	public Matrix<Matrix<E>> partialDivision(
			MatrixMatheble<Matrix<E>> matrix) {
		if(!matrix.isDimensionOf(row, column))
			throw new RuntimeException();
		Matrix<E>[][] array = createField(row, column);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++){
				Matrix<E> t = getElement(r, c);
				Matrix<E> p = matrix.getElement(r, c);
				array[r][c] = t.partialDivision(p);
			}
		return createMatrix(array);
	}

	@Override
	public Matrix<Matrix<E>> scale(Scalar scale) {
		Matrix<E>[][] array = createField(row, column);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++){
				array[r][c] = field[r][c].scale(scale);
			}
		return createMatrix(array);
	}

	/**
	 * Block (r, c) moves to (c, r) and is itself transposed, so an r x c layout becomes c x r.
	 */
	@Override
	public BlockMatrix<E> transpose() {
		Matrix<E>[][] array = createField(column, row);
		for(int r = 0; r < row; r++)
			for(int c = 0; c < column; c++){
				array[c][r] = field[r][c].transpose();
			}
		return createMatrix(array);
	}

	@Override
	public de.torlaren.math.numbers.Number getDeterminate() {
		if(!isSquareMatrix())
			throw new RuntimeException();
		// Any other layout than 3x3 takes the determinant of the blocks' own determinants from a
		// scalar matrix.
		if(row != 3){
			de.torlaren.math.numbers.Number[][] determinants = new de.torlaren.math.numbers.Number[row][column];
			for(int r = 0; r < row; r++)
				for(int c = 0; c < column; c++)
					determinants[r][c] = field[r][c].getDeterminate();
			return new ScalarMatrix<>(determinants).getDeterminate();
		}
		
		// Both threads only read field, and each writes just its own ret and flag, so they can run
		// side by side.
		ProductPositive p = new ProductPositive();
		ProductNegative n = new ProductNegative();
		p.start();
		n.start();
		
		// wait until both partial sums are calculated
		while(true){
			// Polls until both threads have ended, which makes the ret each wrote visible. An
			// exception in either thread leaves its flag true, and the determinant fails.
			Thread.yield();
			if(!p.isAlive() && !n.isAlive())
				break;
		}
		if(p.onRun || n.onRun)
			throw new RuntimeException("a block has no determinant");
		
		return p.ret.addition(n.ret);
	}
	
	/**
	 * Sums the products along the wrapped main diagonals.
	 */
	private class ProductPositive extends Thread{
		de.torlaren.math.numbers.Number ret;
		volatile boolean onRun = true;
		
		public void run() {
			// A product that reaches zero stops multiplying early, which skips the remaining
			// blocks' determinants.
			de.torlaren.math.numbers.Number zero = ret = getZeroNumber();
			for(int start = 0; start < column; start++)
			{
				de.torlaren.math.numbers.Number product = field[0][start].getDeterminate();
				// The locals row and column hide the fields, hence BlockMatrix.this; with start 1
				// in a 3x3 layout the product is [0][1] * [1][2] * [2][0], with the column
				// wrapping via modulo.
				for(int row = 1, column = start + 1; row < BlockMatrix.this.row 
						&& !product.equals(zero); row++, column++){
					product = product.multiply(field[row][column % BlockMatrix.this.column].getDeterminate());
				}
				ret = ret.addition(product);
			}
			onRun = false;
		}

	}
	
	/**
	 * Subtracts the products along the wrapped anti-diagonals.
	 */
	private class ProductNegative extends Thread{
		de.torlaren.math.numbers.Number ret;
		volatile boolean onRun = true;
		
		public void run() {
			int pos = column * 2;
			de.torlaren.math.numbers.Number zero = ret = getZeroNumber();
			// Starting at column instead of 0 keeps start - 1 and its decrements non-negative,
			// since Java's % would return negative indices; start 3 in a 3x3 layout multiplies
			// [0][0], [1][2] and [2][1].
			for(int start = BlockMatrix.this.column; start < pos; start++)
			{
				de.torlaren.math.numbers.Number product = field[0][start % BlockMatrix.this.column].getDeterminate();
				for(int row = 1, column = start - 1; row < BlockMatrix.this.row 
						&& !product.equals(zero); row++, column--){
					product = product.multiply(field[row][column % BlockMatrix.this.column].getDeterminate());
				}
				ret = ret.subtract(product);
			}
			onRun = false;
		}

	}
	
}
