/*
 * Unit tests that check number types (Real, Integer, Complex), scalar and block matrices, 3D
 * Cartesian points and rotations, a projection, and a hexagonal grid, using expected values worked
 * out by hand. Robolectric with native graphics mode runs the tests so the Android RectF and Path
 * calls behave as on a device. The helpers build Real matrices, points and block matrices from
 * plain doubles. Results are compared through doubleValue within 1e-9. The only state the tests
 * share is the constant matrix A, which several of them reuse.
 */
package de.torlaren.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import de.torlaren.math.coordinate.Cartesian;
import de.torlaren.math.coordinate.Cartesian3D;
import de.torlaren.math.coordinate.CartesianRotation;
import de.torlaren.math.coordinate.DiCavalier;
import de.torlaren.math.coordinate.Projection;
import de.torlaren.math.matrixNVector.BlockMatrix;
import de.torlaren.math.matrixNVector.Matrix;
import de.torlaren.math.matrixNVector.MatrixMatheble;
import de.torlaren.math.matrixNVector.ScalarMatrix;
import de.torlaren.math.numbers.Complex;
import de.torlaren.math.numbers.Integer;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;
import de.torlaren.math.trimetric.Hexagon;
import de.torlaren.math.trimetric.TrimetricArray;
import de.torlaren.math.trimetric.TrimetricCoordinate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MathTest {

    /**
     * Determinant 6 by expansion along the first row: 2·(3·2−2·1) − 0 + 1·(1·1−3·1) = 8 − 2.
     */
    private static final double[][] A = {{2, 0, 1}, {1, 3, 2}, {1, 1, 2}};

    private static void assertNear(double expected, Object actual) {
        // The cast means every value checked here must be a Scalar; the 1e-9 tolerance absorbs
        // round-off from inverses, square roots and trigonometry.
        assertEquals(expected, ((Scalar<?>) actual).doubleValue(), 1e-9);
    }

    private static void assertMatrix(double[][] expected, MatrixMatheble<?> actual) {
        // Shape is checked before entries; expected must have at least one row, since the width is
        // read from row 0.
        assertTrue(actual.isDimensionOf(expected.length, expected[0].length));
        for (int r = 0; r < expected.length; r++)
            for (int c = 0; c < expected[0].length; c++)
                assertNear(expected[r][c], actual.getElement(r, c));
    }

    private static void assertPoint(double x, double y, double z, Cartesian<?> point) {
        assertNear(x, point.getCartesianX());
        assertNear(y, point.getCartesianY());
        assertNear(z, point.getCartesianZ());
    }

    private static ScalarMatrix<Real> real(double[][] values) {
        Real[][] field = new Real[values.length][values[0].length];
        for (int r = 0; r < values.length; r++)
            for (int c = 0; c < values[0].length; c++)
                field[r][c] = Real.valueOf(values[r][c]);
        // Each cell is converted on its own, so the result has exactly the shape of values.
        return ScalarMatrix.getValueOf(field);
    }

    private static Cartesian3D<Real> point(double x, double y, double z) {
        return new Cartesian3D<>(Real.valueOf(x), Real.valueOf(y), Real.valueOf(z));
    }

    @SuppressWarnings("unchecked")
    private static BlockMatrix<Real> blocks(Matrix<Real>... blocks) {
        // The grid side is the rounded square root of the block count, so 9 blocks make 3×3, 4
        // make 2×2 and 1 makes 1×1. Blocks are filled row by row: block i goes to row i / size and
        // column i % size, for example index 5 of 9 lands at (1, 2).
        int size = (int) Math.round(Math.sqrt(blocks.length));
        Matrix<Real>[][] field = new Matrix[size][size];
        for (int i = 0; i < blocks.length; i++)
            field[i / size][i % size] = blocks[i];
        return new BlockMatrix<>(field);
    }

    private static Matrix<Real> one(double value) {
        // A 1×1 matrix lets a block matrix of these act like an ordinary number matrix.
        return real(new double[][] {{value}});
    }

    @Test
    public void numbersCalculate() {
        assertEquals(Real.valueOf(5.5), Real.valueOf(2).addition(Real.valueOf(3.5)));
        assertEquals(Real.valueOf(0.25), Real.valueOf(4).getInverseOfMultiplication());
        assertEquals(Real.valueOf(3), Real.sqrt(9));
        assertTrue(Real.valueOf(-1).lessThan(Real.ZERO) && Real.valueOf(-1).getAbs().greaterThan(Real.ZERO));
        // −7 / 2 = −3.5; the expected −3 shows the quotient is truncated toward zero, not floored
        // to −4.
        assertEquals(Integer.valueOf(-3), Integer.valueOf(-7).division(Integer.valueOf(2)));
        assertEquals(Integer.valueOf(12), Integer.valueOf(3).multiply(Integer.valueOf(4)));
        // Same value, different type: an Integer never equals a Real here.
        assertFalse(Integer.ONE.equals(Real.ONE));
        // 1 has an inverse in the reals but not among integers, so asking for it must fail.
        assertThrows(RuntimeException.class, () -> Integer.ONE.getInverseOfMultiplication());

        // 1 / (3 + 4i) = (3 − 4i) / 25 = 0.12 − 0.16i.
        Complex<Real> z = Complex.valueOf(Real.valueOf(3), Real.valueOf(4));
        Complex<Real> inverse = z.getInverseOfMultiplication();
        assertNear(0.12, inverse.getReal());
        assertNear(-0.16, inverse.getImagine());
        // (1 + 2i)(3 + 4i) = 3 + 4i + 6i + 8i² = −5 + 10i.
        Complex<Real> product = Complex.valueOf(Real.ONE, Real.TWO).multiply(z);
        assertEquals(Complex.valueOf(Real.valueOf(-5), Real.valueOf(10)), product);
        // Dividing the product by z must give back 1 + 2i.
        assertNear(1, product.division(z).getReal());
        assertNear(2, product.division(z).getImagine());
        // The square root of a negative real is purely imaginary: √−4 = 2i.
        assertEquals(Complex.valueOf(Real.ZERO, Real.TWO), Complex.sqrt(-4));
        // equal values are one key
        assertEquals(1, new HashSet<>(Arrays.asList(product, Complex.valueOf(Real.valueOf(-5), Real.valueOf(10)))).size());
        // the base class's constants are the Real ones, whichever class is loaded first
        assertEquals(Real.ZERO, de.torlaren.math.numbers.Number.ZERO);
        assertEquals(Real.ONE, de.torlaren.math.numbers.Number.ONE);
    }

    @Test
    public void scalarMatricesCalculate() {
        ScalarMatrix<Real> left = real(new double[][] {{1, 2, 3}, {4, 5, 6}});
        ScalarMatrix<Real> right = real(new double[][] {{7, 8}, {9, 10}, {11, 12}});
        // Row by column, for example 1·7 + 2·9 + 3·11 = 58 and 4·8 + 5·10 + 6·12 = 154.
        assertMatrix(new double[][] {{58, 64}, {139, 154}}, left.multiply(right));
        assertMatrix(new double[][] {{1, 4}, {2, 5}, {3, 6}}, left.transpose());
        // left + left is {{2,4,6},{8,10,12}}; adding {{6,6,6},{0,0,0}} makes both rows equal.
        assertMatrix(new double[][] {{8, 10, 12}, {8, 10, 12}}, left.addition(left).addition(real(new double[][] {{6, 6, 6}, {0, 0, 0}})));
        assertMatrix(new double[][] {{0, 0, 0}, {0, 0, 0}}, left.subtract(left));
        assertMatrix(new double[][] {{2, 4, 6}, {8, 10, 12}}, left.scale(Real.TWO));
        // partialMultiply and partialDivision work entry by entry, not as matrix products.
        assertMatrix(new double[][] {{1, 4, 9}, {16, 25, 36}}, left.partialMultiply(left));
        assertMatrix(new double[][] {{1, 1, 1}, {1, 1, 1}}, left.partialDivision(left));
        assertMatrix(new double[][] {{4, 5, 6}}, left.getRowVector(1));
        assertMatrix(new double[][] {{3}, {6}}, left.getColumnVector(2));
        // The bounds are start-inclusive and end-exclusive: rows 1–2 and columns 0–1 of right.
        assertMatrix(new double[][] {{9, 10}, {11, 12}}, right.getSubMatrix(1, 3, 0, 2));

        // A 2×3 times a 2×3 has mismatched inner sizes, shapes differ for addition, and a
        // non-square matrix has no determinant.
        assertThrows(RuntimeException.class, () -> left.multiply(left));
        assertThrows(RuntimeException.class, () -> left.addition(right));
        assertThrows(RuntimeException.class, () -> left.partialMultiply(right));
        assertThrows(RuntimeException.class, left::getDeterminate);
    }

    @Test
    public void determinantAndInverseOfA3x3() {
        ScalarMatrix<Real> a = real(A);
        assertNear(6, a.getDeterminate());
        // other sizes: a 1x1 is its entry, larger ones expand into minors
        assertNear(5, real(new double[][] {{5}}).getDeterminate());
        // 1·4 − 2·3 = −2.
        assertNear(-2, real(new double[][] {{1, 2}, {3, 4}}).getDeterminate());
        assertNear(12, real(new double[][] {{2, 0, 1, 3}, {1, 3, 2, 0}, {1, 1, 2, 1}, {0, 2, 1, 1}}).getDeterminate());
        assertNear(0, a.getZeroNumber());
        double[][] identity = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};
        // A times its inverse must give the identity within tolerance.
        assertMatrix(identity, a.multiply(a.getInverseOfMultiplication()));
        // a zero pivot: rows are exchanged
        ScalarMatrix<Real> b = real(new double[][] {{0, 1, 2}, {1, 0, 3}, {4, -3, 8}});
        assertMatrix(identity, b.multiply(b.getInverseOfMultiplication()));

        // Determinant 1·4 − 2·2 = 0, so no inverse exists; the exact message is checked as well.
        RuntimeException singular = assertThrows(RuntimeException.class,
                () -> real(new double[][] {{1, 2}, {2, 4}}).getInverseOfMultiplication());
        assertEquals("matrix has no inverse", singular.getMessage());
    }

    @Test
    public void blockMatricesCalculateBlockwise() {
        // This is A split into 1×1 blocks, so block results must match the scalar ones.
        BlockMatrix<Real> a = blocks(one(2), one(0), one(1), one(1), one(3), one(2), one(1), one(1), one(2));
        // {{0,1},{2,0}} in blocks: the first pivot block is zero.
        BlockMatrix<Real> zeroPivot = blocks(one(0), one(1), one(2), one(0));
        assertEquals(one(4), a.addition(a).getElement(0, 0));
        // Row 1 of A by column 2 of A: 1·1 + 3·2 + 2·2 = 11.
        assertEquals(one(11), a.multiply(a).getElement(1, 2));
        Matrix<Matrix<Real>> unit = a.multiply(a.getInverseOfMultiplication());
        Matrix<Matrix<Real>> unit2 = zeroPivot.multiply(zeroPivot.getInverseOfMultiplication());
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++) {
                assertMatrix(new double[][] {{r == c ? 1 : 0}}, unit.getElement(r, c));
                // unit2 is only 2×2, so only the upper-left part of the 3×3 loop checks it.
                if (r < 2 && c < 2)
                    assertMatrix(new double[][] {{r == c ? 1 : 0}}, unit2.getElement(r, c));
            }
        // Blocks 1, 2, 2, 4 have determinant 0, so inversion must fail.
        assertThrows(RuntimeException.class, () -> blocks(one(1), one(2), one(2), one(4)).getInverseOfMultiplication());

        // blocks that do not commute: a row operation multiplies from the left; R has no inverse
        BlockMatrix<Real> f = blocks(real(new double[][] {{1, 2}, {3, 4}}), real(new double[][] {{0, 1}, {1, 0}}),
                real(new double[][] {{1, 0}, {0, 0}}), real(new double[][] {{2, 1}, {1, 1}}));
        BlockMatrix<Real> g = blocks(real(new double[][] {{2, 1}, {0, 1}}), real(new double[][] {{1, 0}, {1, 1}}),
                real(new double[][] {{0, 1}, {1, 0}}), real(new double[][] {{3, 0}, {1, 2}}));
        double[][] inverseOfF = {{1, -0.5, 1.5, -2.5}, {-0.5, 0.5, -1, 1.5}, {-1, 0.5, -0.5, 1.5}, {1, -0.5, 0.5, -0.5}};
        Matrix<Matrix<Real>> inverse = f.getInverseOfMultiplication();
        Matrix<Matrix<Real>> unitF = f.multiply(inverse);
        Matrix<Matrix<Real>> unitG = g.multiply(g.getInverseOfMultiplication());
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) {
                // A 4×4 index maps to block (r / 2, c / 2) and entry (r % 2, c % 2); for example r
                // = 3, c = 1 reads block (1, 0), entry (1, 1).
                assertNear(inverseOfF[r][c], inverse.getElement(r / 2, c / 2).getElement(r % 2, c % 2));
                assertNear(r == c ? 1 : 0, unitF.getElement(r / 2, c / 2).getElement(r % 2, c % 2));
                assertNear(r == c ? 1 : 0, unitG.getElement(r / 2, c / 2).getElement(r % 2, c % 2));
            }

        // the wrapped-diagonal rule over the blocks' own determinants starts from zero
        Matrix<Real> zero = ScalarMatrix.getRealZeroMatrix(3, 3);
        // Three copies of A on the block diagonal: 6 · 6 · 6 = 216.
        assertNear(216, blocks(real(A), zero, zero, zero, real(A), zero, zero, zero, real(A)).getDeterminate());
        assertNear(-2, blocks(one(1), one(2), one(3), one(4)).getDeterminate());
        assertNear(6, blocks(real(A)).getDeterminate());
        // a block without a determinant fails the determinant instead of leaving it waiting
        BlockMatrix<Real> flat = blocks(real(A), zero, zero, zero, real(new double[][] {{1, 2}}), zero, zero, zero, real(A));
        // The determinant runs on its own thread so a hang cannot stall the test. An exception
        // inside comes back from get as ExecutionException. A hang ends with TimeoutException
        // after 5 seconds, which fails assertThrows. The 1×2 block in the middle has no
        // determinant.
        FutureTask<Object> determinant = new FutureTask<>(flat::getDeterminate);
        new Thread(determinant).start();
        assertThrows(ExecutionException.class, () -> determinant.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void cartesianCoordinatesMoveAndTurn() {
        Cartesian3D<Real> p = point(3, 4, 12);
        // √(9 + 16 + 144) = √169 = 13.
        assertNear(13, p.getLength());
        assertPoint(4, 5, 13, p.addition(point(1, 1, 1)));
        assertPoint(2, 3, 11, p.subtract(point(1, 1, 1)));
        assertPoint(6, 8, 24, p.scale(Real.TWO));

        // Quarter turns map y to z about X, z to x about Y, and x to y about Z.
        assertPoint(0, 0, 1, Cartesian3D.rotateOnX(point(0, 1, 0), Real.PI_HALF));
        assertPoint(1, 0, 0, Cartesian3D.rotateOnY(point(0, 0, 1), Real.PI_HALF));
        assertPoint(0, 1, 0, Cartesian3D.rotateOnZ(point(1, 0, 0), Real.PI_HALF));

        CartesianRotation rotation = new CartesianRotation();
        rotation.setRotateZ(Real.PI_HALF);
        // With only Z set to a quarter turn, (1, 0, 0) goes to (0, 1, 0).
        assertPoint(0, 1, 0, rotation.transform(point(1, 0, 0)));
        rotation.moveRotateZ(Real.PI_HALF);
        rotation.setRotateX(Real.PI_HALF);
        Cartesian3D<Real> q = point(1, 1, 0);
        // transformBy changes q itself; q is checked without reassignment.
        q.transformBy(rotation);
        assertPoint(-1, 0, 1, q);

        Projection<Real> projected = DiCavalier.transform(point(8, 2, 4));
        // The projection of (8, 2, 4) must land at (9, 5).
        assertNear(9, projected.getProjectionX());
        assertNear(5, projected.getProjectionY());
    }

    @Test
    public void hexagonalGridMapsIdsTuplesAndPoints() {
        TrimetricArray<String> field = new TrimetricArray<>(3, Real.TWO);
        // 37 = 1 + 6 + 12 + 18, the centre plus three rings.
        assertEquals(37, field.getElementSize());
        // Every id from 0 to 36 must survive id → tuple → id and lie inside the field.
        for (int id = 0; id < 37; id++) {
            TrimetricArray.Tuple tuple = TrimetricArray.getTupleOf(id);
            assertEquals(id, TrimetricArray.getIdOf(tuple));
            assertTrue(field.isInField(tuple));
            field.setElement("cell " + id, tuple);
        }
        assertEquals(8, TrimetricArray.getIdOf(1, 1, 0));
        assertTrue(field.isInField(3, 0, 0));
        assertFalse(field.isInField(4, 0, 0));
        // (2, 2, 0) lies outside even though each component is at most 3, unlike (3, 0, 0).
        assertFalse(field.isInField(2, 2, 0));
        assertEquals("cell 8", field.getElementOf(1, 1, 0));
        // scaled by 2, the point (2, 2, 0) is the tuple (1, 1, 0)
        assertEquals("cell 8", field.getElementByScale((de.torlaren.math.matrixNVector.VectorMatheble) point(2, 2, 0)));
        // cells never set compare too
        TrimetricArray<String> empty = new TrimetricArray<>(1);
        // Two fresh arrays of the same size are equal while no cell is set.
        assertEquals(new TrimetricArray<String>(1), empty);
        assertFalse(empty.equals(field));
        TrimetricArray<String> one = new TrimetricArray<>(1);
        // Setting one cell by its id is enough to make the arrays unequal.
        one.setElement("cell 3", 3);
        assertFalse(empty.equals(one));

        // Built from the Cartesian point (1, √3), the coordinate reads x = 0, y1 = 2, y2 = 0 and
        // converts back unchanged.
        TrimetricCoordinate<Real> c = new TrimetricCoordinate<>(Real.ONE, Real.sqrt(3));
        assertNear(0, c.getX());
        assertNear(2, c.getY1());
        assertNear(0, c.getY2());
        assertNear(1, c.getCartesianX());
        assertNear(Math.sqrt(3), c.getCartesianY());
        TrimetricCoordinate<Real> sum = new TrimetricCoordinate<>(Real.ONE, Real.ZERO, Real.ZERO)
                .addition(new TrimetricCoordinate<>(Real.ZERO, Real.ONE, Real.ZERO));
        // (1, 0, 0) + (0, 1, 0) lies at (1.5, √3 / 2) in Cartesian terms; subtracting the second
        // term restores x = 1.
        assertNear(1.5, sum.getCartesianX());
        assertNear(Math.sqrt(3) / 2, sum.getCartesianY());
        assertNear(1, sum.subtract(new TrimetricCoordinate<>(Real.ZERO, Real.ONE, Real.ZERO)).getX());

        RectF bounds = new RectF();
        new Hexagon(Real.ONE).getPath().computeBounds(bounds, true);
        // Width 2 and height 4 / √3 ≈ 2.31 describe a hexagon with inner radius 1 and vertices at
        // top and bottom, 2 / √3 from the centre.
        assertEquals(new RectF(-1, (float) (-2 / Math.sqrt(3)), 1, (float) (2 / Math.sqrt(3))), bounds);
    }
}
