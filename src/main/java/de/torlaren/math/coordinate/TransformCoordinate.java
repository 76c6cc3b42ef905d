/*
 * Serves as the base for fixed 3x3 Real matrices that map a point's Cartesian coordinates to a new
 * triple. transform multiplies the matrix by the column (x, y, z) and passes the three sums to
 * createVector, which each subclass implements, here through getProjectionTuple or
 * getRotationTuple. The setBasic methods overwrite one column, which is the image of the matching
 * unit axis. Both tuple helpers return the same private Tuple type, so one x, y, z triple can be
 * read as a projection or as alpha, beta, gamma.
 */
package de.torlaren.math.coordinate;

import de.torlaren.math.matrixNVector.BasicMatrix;
import de.torlaren.math.matrixNVector.MatrixMatheble;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

public abstract class TransformCoordinate<V> extends BasicMatrix<Real> implements CartesianTransform<V>{
	
	/**
	 * Leaves all nine entries null; a subclass must fill each one before transform runs, or the
	 * multiplication throws a NullPointerException.
	 */
	protected TransformCoordinate() {
		super(new Real[3][3]);
	}
	
	protected TransformCoordinate(Real[][] matrix) {
		super(matrix);
		if(row != 3 || column != 3)
			throw new RuntimeException("illegal row or column length");
	}
	
	/**
	 * Writes rows 0 to 2 of the given 3x1 vector into column 0, so that transform maps (1, 0, 0)
	 * to exactly that vector.
	 */
	public void setBasicX(MatrixMatheble<Real> vector) {
		if(!vector.isDimensionOf(3, 1))
			throw new RuntimeException("illegal dimension");
		field[0][0] = vector.getElement(0, 0);
		field[1][0] = vector.getElement(1, 0);
		field[2][0] = vector.getElement(2, 0);
	}
	
	public void setBasicY(MatrixMatheble<Real> vector) {
		if(!vector.isDimensionOf(3, 1))
			throw new RuntimeException("illegal dimension");
		field[0][1] = vector.getElement(0, 0);
		field[1][1] = vector.getElement(1, 0);
		field[2][1] = vector.getElement(2, 0);
	}
	
	public void setBasicZ(MatrixMatheble<Real> vector) {
		if(!vector.isDimensionOf(3, 1))
			throw new RuntimeException("illegal dimension");
		field[0][2] = vector.getElement(0, 0);
		field[1][2] = vector.getElement(1, 0);
		field[2][2] = vector.getElement(2, 0);
	}

	@Override
	public V transform(Coordinateble<? extends Scalar> input) {
		Scalar x = input.getCartesianX();
		Scalar y = input.getCartesianY();
		Scalar z = input.getCartesianZ();
		
		// Each component is one row dotted with (x, y, z); row 0 of [[1,2,0],[0,1,0],[0,0,1]]
		// turns (3, 4, 5) into 3 + 8 + 0 = 11.
		Real rx = field[0][0].multiply(x).addition(field[0][1].multiply(y)).addition(field[0][2].multiply(z));
		Real ry = field[1][0].multiply(x).addition(field[1][1].multiply(y)).addition(field[1][2].multiply(z));
		Real rz = field[2][0].multiply(x).addition(field[2][1].multiply(y)).addition(field[2][2].multiply(z));
		
		return createVector(rx, ry, rz);
	}
	
	protected abstract V createVector(Real x, Real y, Real z);
	
	protected static Projection<Real> getProjectionTuple(Real x, Real y, Real z)
	{
		return new TransformCoordinate.Tuple<Real>(x, y, z);
	}
	
	protected static Rotation.Tuple<Real> getRotationTuple(Real x, Real y, Real z)
	{
		return new TransformCoordinate.Tuple<Real>(x, y, z);
	}
	
	private static class Tuple<S extends Scalar> implements Projection<S>, Rotation.Tuple<S> {
		
		final S x, y, z;

		protected Tuple(S factorX, S factorY, S factorZ) {
			x = factorX;
			y = factorY;
			z = factorZ;
		}
		
		public S getElement(int index) throws IndexOutOfBoundsException {
			switch (index) {
			case 0:
				return x;
			case 1:
				return y;
			case 2:
				return z;
			default:
				throw new IndexOutOfBoundsException();
			}
		}

		public S getProjectionX() {
			return x;
		}

		public S getProjectionY() {
			return y;
		}

		public S getProjectionZ() {
			return z;
		}

		public S getAlpha() {
			return x;
		}

		public S getBeta() {
			return y;
		}

		public S getGamma() {
			return z;
		}

		public int getIndexNumber() {
			return 3;
		}

	}
}
