package de.torlaren.math.matrixNVector;

import de.torlaren.math.numbers.Number;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

/**
 * Implementation of a Matrix with scalars.
 *
 * @param <E> the generic type of the numbers to calculate with
 */
@SuppressWarnings ( "unchecked" )
public class ScalarMatrix<E extends Number>
    extends MathMatrix<E>
{
    /**
     * Creates a new scalarMatrix with the contents of the given numbers. The contents won't be
     * cloned. The elements can be changed after the creation and this action will change the
     * scalarMatrix.
     *
     * @param n The initial values
     */
    public ScalarMatrix ( E[][] n )
    {
        super( n );
    }

    /**
     * Creates a scalar matrix of integers.
     *
     * @param n The numbers needed by this type of scalarMatrix
     *
     * @return The created scalarMatrix
     */
    public static ScalarMatrix <de.torlaren.math.numbers.Integer> getValueOf ( de.torlaren.math.numbers.Integer[][] n )
    {
        // The column count is taken from the first row only, so all rows are assumed to have the
        // same length. An empty outer array throws ArrayIndexOutOfBoundsException here.
        int row = n.length;
        int col = n[0].length;

        // Null entries are replaced in the caller's own array, which the new matrix then shares
        // without a copy.
        for ( int i = 0; i < row; i++ )
            for ( int j = 0; j < col; j++ )
                if ( n[i][j] == null )
                    n[i][j] = de.torlaren.math.numbers.Integer.ZERO;


        return new ScalarMatrix <>( n );
    }

    /**
     * Creates a scalar matrix of integers filled with the zero element {@link de.torlaren.math.numbers.Integer#ZERO}.
     *
     * @param row The count of the rows
     * @param col The count of the columns
     *
     * @return The scalarMatrix
     */
    public static ScalarMatrix <de.torlaren.math.numbers.Integer> getIntegerZeroMatrix ( int row, int col )
    {
        // The new array's entries are all null; getValueOf then replaces each null with ZERO. A
        // negative row or col throws NegativeArraySizeException.
        de.torlaren.math.numbers.Integer[][] temp = new de.torlaren.math.numbers.Integer[row][col];

        return ScalarMatrix.getValueOf(temp);
    }

    /**
     * Creates a scalar matrix of integers filled with the unit number
     * {@link de.torlaren.math.numbers.Integer#ONE}. The elements in the leading diagonal is filled with ONE and
     * all other elements that are not in the leading diagonal is filled with the zero element
     * {@link de.torlaren.math.numbers.Integer#ZERO}.
     *
     * @param row The count of the rows
     * @param col The count of the columns
     *
     * @return The scalarMatrix
     */
    public static ScalarMatrix <de.torlaren.math.numbers.Integer> getIntegerUnitMatrix ( int row, int col )
    {
        de.torlaren.math.numbers.Integer[][] temp = new de.torlaren.math.numbers.Integer[row][col];

        for ( int i = 0; i < row; i++ )
        {
            for ( int j = 0; j < col; j++ )
            {
                // For a non-square size, only positions with i == j get ONE; for example, 2x3
                // gives [[1,0,0],[0,1,0]].
                if (i == j)
                    temp[i][j] = de.torlaren.math.numbers.Integer.ONE;
                else
                    temp[i][j] = de.torlaren.math.numbers.Integer.ZERO;
            }
        }

        return new ScalarMatrix <>( temp );
    }

    /**
     * Creates a scalar matrix of reals.
     *
     * @param n The numbers needed by this scalarMatrix
     *
     * @return The created scalarMatrix
     */
    public static ScalarMatrix <Real> getValueOf ( Real[][] n )
    {
        int row = n.length;
        int col = n[0].length;

        for ( int i = 0; i < row; i++ )
            for ( int j = 0; j < col; j++ )
                if ( n[i][j] == null )
                    n[i][j] = Real.ZERO;


        return new ScalarMatrix <>( n );
    }

    /**
     * Creates a scalar matrix of reals filled with the zero element {@link Real#ZERO}.
     *
     * @param row The count of the rows
     * @param col The count of the columns
     *
     * @return The scalarMatrix
     */
    public static ScalarMatrix <Real> getRealZeroMatrix ( int row, int col )
    {
        Real[][] temp = new Real[row][col];

        return ScalarMatrix.getValueOf(temp);
    }

    /**
     * Creates a scalar matrix of reals filled with the unit number {@link de.torlaren.math.numbers.Real#ONE}. The
     * elements in the leading diagonal is filled with ONE and all other elements that are not in the
     * leading diagonal is filled with the zero element {@link Real#ZERO}.
     *
     * @param row The count of the rows
     * @param col The count of the columns
     *
     * @return The scalarMatrix
     */
    public static ScalarMatrix <Real> getRealUnitMatrix ( int row, int col )
    {
        Real[][] temp = new Real[row][col];

        for ( int i = 0; i < row; i++ )
        {
            for ( int j = 0; j < col; j++ )
            {
                if (i == j)
                    temp[i][j] = Real.ONE;
                else
                    temp[i][j] = Real.ZERO;
            }
        }

        return new ScalarMatrix <>( temp );
    }

    /**
     * Creates a new field (n data structure) that can be used to create an matrix.
     *
     * @param x Count of rows
     * @param y Count of columns
     *
     * @return The new created field.
     */
    @Override
    protected E[][] createField ( int x, int y )
    {
        // The runtime component type is always Number, whatever E is, so the array accepts any
        // Number subtype; the cast to E[][] is unchecked and only holds because of erasure.
        return (E[][]) new Number[x][y];
    }

    // Wraps the given array without copying it, so results of the operations above are
    // ScalarMatrix instances.
    @Override
    protected Matrix<E> createMatrix ( E[][] n )
    {
        return new ScalarMatrix <>( n );
    }

    /**
     * @see Matrix#getZeroNumber ()
     */
    @Override
    public Number getZeroNumber ()
    {
        return field[0][0].getNeutralOfAddition();
    }

    /**
     * @see Matrix#partialMultiply (MatrixMatheble)
     */
    @Override
    public Matrix<E> partialMultiply ( MatrixMatheble<E> mat )
    {
        // The dimensions must match exactly. Otherwise an unchecked RuntimeException without a
        // message is thrown before any work is done.
        if (!mat.isDimensionOf(this.row, this.column))
            throw new RuntimeException();

        E[][] temp = createField(this.row, this.column);

        for ( int i = 0; i < this.row; i++ )
        {
            for ( int j = 0; j < this.column; j++ )
                temp[i][j] = (E) getElement(i, j).multiply(mat.getElement(i, j));
        }

        return createMatrix(temp);
    }

    /**
     * @see Matrix#partialDivision (MatrixMatheble)
     */
    @Override
    public Matrix<E> partialDivision ( MatrixMatheble<E> mat )
    {
        if (!mat.isDimensionOf(this.row, this.column))
            throw new RuntimeException();

        E[][] temp = createField(this.row, this.column);

        for ( int i = 0; i < this.row; i++ )
            for ( int j = 0; j < this.column; j++ )
                temp[i][j] = (E) getElement(i, j).division(mat.getElement(i, j));

        return createMatrix(temp);
    }

    /**
     * @see Matrix#scale (Scalar)
     */
    @Override
    public Matrix<E> scale ( Scalar s )
    {
        E[][] temp = this.createField(this.row, this.column);

        // Each product goes into a new field, so this matrix is left unchanged.
        for ( int i = 0; i < this.row; i++ )
            for ( int j = 0; j < this.column; j++ )
                temp[i][j] = (E) this.field[i][j].multiply(s);

        return this.createMatrix(temp);
    }

    /**
     * @see Matrix#transpose ()
     */
    @Override
    public Matrix<E> transpose ()
    {
        // This field has inverted dimensions to this field
        E[][] temp = createField(this.column, this.row);

        // Writing to temp[j][i] swaps the indices. A 2x3 matrix becomes 3x2, and element (0,2)
        // moves to (2,0).
        for ( int i = 0; i < this.row; i++ )
            for ( int j = 0; j < this.column; j++ )
                temp[j][i] = this.field[i][j];

        return createMatrix(temp);
    }

    /**
     * @see Matrix#getDeterminate ()
     */
    @Override
    public Number getDeterminate ()
    {
        // Only square matrices are accepted; any other shape throws RuntimeException.
        if (!this.isSquareMatrix())
            throw new RuntimeException();

        // The wrapped diagonals below give the determinant of a 3x3 only. A 1x1 is its entry, and
        // any other size is expanded along the first row: each entry times the determinant of its
        // minor, with alternating signs.
        if (this.row == 1)
            return this.field[0][0];
        if (this.row != 3)
        {
            Number ret = getZeroNumber();
            for ( int j = 0; j < this.column; j++ )
            {
                E[][] minor = createField(this.row - 1, this.column - 1);
                for ( int i = 1; i < this.row; i++ )
                    for ( int k = 0; k < this.column - 1; k++ )
                        minor[i - 1][k] = this.field[i][k < j ? k : k + 1];
                Number temp = this.field[0][j];
                temp = temp.multiply(createMatrix(minor).getDeterminate());
                ret = j % 2 == 0 ? ret.addition(temp) : ret.subtract(temp);
            }
            return ret;
        }

        ProductPositive productPositive = new ProductPositive();
        ProductNegative productNegative = new ProductNegative();

        // Both products run on their own threads while this thread waits below.
        productPositive.start();
        productNegative.start();

        // Wait until the threads finished
        do
        {
            // Busy-wait with yield until both threads have ended. A thread that ended makes the ret
            // it wrote visible here; one that ended by an exception left its onRun set.
            Thread.yield();
        }
        while (productPositive.isAlive() || productNegative.isAlive());
        if (productPositive.onRun || productNegative.onRun)
            throw new RuntimeException("no determinant");

        return productPositive.ret.addition(productNegative.ret);
    }

    /**
     * @see de.torlaren.math.matrixNVector.MathMatrix#getInverseOfMultiplication ()
     */
    @Override
    public Matrix<E> getInverseOfMultiplication ()
    {
        if (!this.isSquareMatrix())
            throw new RuntimeException();

        // Both neutral elements come from the top-left entry, so its type defines the zero and one
        // used throughout. zeroMul holds the neutral of multiplication.
        Number zeroAdd = field[0][0].getNeutralOfAddition();
        Number zeroMul = field[0][0].getNeutralOfMultiplication();

        // trace is a working copy, so the row operations below replace entries in trace and result
        // but never in this matrix's field.
        ScalarMatrix<Number> result = new ScalarMatrix<>(this.createField(this.row, this.column));
        ScalarMatrix<Number> trace = new ScalarMatrix<>(this.createField(this.row, this.column));

        // set start values
        for ( int i = 0; i < this.row; i++ )
            for ( int j = 0; j < this.column; j++ )
            {
                trace.field[i][j] = this.field[i][j];
                if (i == j)
                    result.field[i][j] = zeroMul;
                else
                    result.field[i][j] = zeroAdd;
            }

        for ( int i = 0; i < this.row; i++ )
        {
            // Only need for the correct i'th value on the diagonal line
            if (trace.field[i][i].equals(zeroAdd))
                for ( int j = i + 1; ; j++ )
                {
                    if (j >= trace.row)
                        throw new RuntimeException("matrix has no inverse");
                    trace.exchangeRows(i, j);
                    result.exchangeRows(i, j);

                    if (!trace.field[i][i].equals(zeroAdd))
                        break;
                }

            // Algorithm optimization
            if (!trace.field[i][i].equals(zeroMul))
            {
                // Make i'th diagonal element 1
                Number temp = trace.field[i][i].getInverseOfMultiplication();
                // The same factor is applied to the matching row of result so that the row
                // operations on both matrices stay paired.
                for ( int j = 0; j < this.column; j++ )
                {
                    trace.field[i][j] = trace.field[i][j].multiply(temp);
                    result.field[i][j] = result.field[i][j].multiply(temp);
                }
            }

            // Make 0 the i'th column entries below the diagonal
            for ( int j = i + 1; j < this.row; j++ )
            {
                // Check i j value (i'th column j'th row)
                if (!trace.field[j][i].equals(zeroAdd))
                {
                    // Row j is scaled by the inverse of its entry in column i, and then the pivot
                    // row, whose i'th entry is one, is subtracted. For example, an entry of 4
                    // becomes 4 * (1/4) - 1 = 0.
                    Number temp = trace.field[j][i].getInverseOfMultiplication();
                    for ( int k = 0; k < this.column; k++ )
                    {
                        trace.field[j][k] = trace.field[j][k].multiply(temp).subtract(trace.field[i][k]);
                        result.field[j][k] = result.field[j][k].multiply(temp).subtract(result.field[i][k]);
                    }
                }
            }
        }

        // Make 0 the i'th column entries above the diagonal, whose entries are all one now
        for ( int i = this.row - 1; i > 0; i-- )
            for ( int j = 0; j < i; j++ )
            {
                Number temp = trace.field[j][i];
                for ( int k = 0; k < this.column; k++ )
                {
                    trace.field[j][k] = trace.field[j][k].subtract(trace.field[i][k].multiply(temp));
                    result.field[j][k] = result.field[j][k].subtract(result.field[i][k].multiply(temp));
                }
            }

        // This unchecked cast from ScalarMatrix<Number> relies on the class-level suppression.
        return (Matrix<E>) result;
    }


    /**
     * Gets the result of the negative products inside the determinate.
     */
    private class ProductNegative
        extends Thread
    {
        Number ret;

        volatile boolean onRun = true;

        @Override
        public void run ()
        {
            int end = ScalarMatrix.this.column * 2;

            Number zero = this.ret = ScalarMatrix.this.field[0][0].getNeutralOfAddition();

            for ( int i = ScalarMatrix.this.column; i < end; i++ )
            {
                Number temp = ScalarMatrix.this.field[0][i % ScalarMatrix.this.column];

                for ( int j = i - 1, x = 1; x < ScalarMatrix.this.row; j--, x++ )
                {
                    if (temp.equals(zero))
                        break;

                    temp = temp.multiply(ScalarMatrix.this.field[x][j % ScalarMatrix.this.column]);
                }

                this.ret = this.ret.subtract(temp);
            }

            this.onRun = false;
        }
    }

    /**
     * Gets the result of the positive products inside the determinate.
     */
    private class ProductPositive
        extends Thread
    {
        Number ret;

        /**
         * Cleared only as the last step of run, so the wait loop in getDeterminate ends after ret
         * has been set.
         */
        volatile boolean onRun = true;

        @Override
        public void run ()
        {
            int end = ScalarMatrix.this.column;

            Number zero = this.ret = ScalarMatrix.this.field[0][0].getNeutralOfAddition();

            for ( int i = 0; i < end; i++ )
            {
                Number temp = ScalarMatrix.this.field[0][i];

                for ( int j = i + 1, x = 1; x < ScalarMatrix.this.row; j++, x++ )
                {
                    if (temp.equals(zero))
                        break;

                    // The modulo wraps the column index back to the start. For 3x3 and i = 1 this
                    // multiplies field[0][1], field[1][2] and field[2][0].
                    temp = temp.multiply(ScalarMatrix.this.field[x][j % ScalarMatrix.this.column]);
                }

                this.ret = this.ret.addition(temp);
            }

            this.onRun = false;
        }
    }
}
