/*
 * Holds a 3D point as three Scalar coordinates and exposes it both as a three-element tuple and as
 * a 3x1 column vector, so matrix code reads it with getElement(row, 0). addition, subtract and the
 * inverse and neutral getters build new instances. scale, setOn, moveOn and transformBy overwrite
 * this object's fields instead. Static helpers rotate about single axes with Real sine and cosine,
 * take a point or any 3x1 matrix, and are chained by rotateOnXYZ.
 */
package de.torlaren.math.coordinate;

import de.torlaren.math.arithmetic.Algebra;
import de.torlaren.math.arithmetic.Tuple;
import de.torlaren.math.matrixNVector.BasicMatrix;
import de.torlaren.math.matrixNVector.MatrixMatheble;
import de.torlaren.math.matrixNVector.VectorMatheble;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

/**
 * N is bounded by the raw Scalar type, so arithmetic results come back typed as Scalar and are
 * cast to N unchecked.
 */
public class Cartesian3D<N extends Scalar> implements Cartesian<N>, Tuple<N> {

	/** Column vector */
	public static final int COL_DIM = 1;

	/** Row Number */
	public static final int ROW_DIM = 3;
		
	/**
	 * Valid indices for getElement(int) and row indices for getElement(row, column); any other
	 * value throws IndexOutOfBoundsException.
	 */
	public static final int TUPLE_X = 0, TUPLE_Y = 1, TUPLE_Z = 2;
	
	/** x value */
	protected N x;

	/** y value */
	protected N y;

	/** z value */
	protected N z;

	/** Constructor */
	public Cartesian3D(N x, N y, N z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	/** Constructor */
	public Cartesian3D(Cartesian3D<N> cartesian) {
		// Copies references, so both points share coordinate objects; setOn, moveOn and scale
		// reassign fields, so later changes to one leave the other alone.
		this.x = cartesian.x;
		this.y = cartesian.y;
		this.z = cartesian.z;
	}

	public Cartesian3D(VectorMatheble<N> vectorMatheble) {
		// Delegates to setOn, so only a 3x1 column or 1x3 row vector is accepted; any other shape
		// throws RuntimeException.
		this.setOn(vectorMatheble);
	}

	/** Getter */
	@Override
	public N getCartesianX() {
		return x;
	}

	/** Getter */
	@Override
	public N getCartesianY() {
		return y;
	}

	/** Getter */
	@Override
	public N getCartesianZ() {
		return z;
	}

	@Override
	public Cartesian3D<N> getCartesian() {
		// The new instance shares the coordinate objects but not the fields, so in-place changes
		// to the copy leave this point as it was.
		return new Cartesian3D<N>(this);
	}
	
	@Override
	public N getElement(int i) throws IndexOutOfBoundsException {
		switch(i) {
		case TUPLE_X:
			return x;
		case TUPLE_Y:
			return y;
		case TUPLE_Z:
			return z;
		default:
			throw new IndexOutOfBoundsException();
		}
	}
	
	@Override
	public int getIndexNumber() {
		return Cartesian3D.ROW_DIM;
	}

	@Override
	public Algebra getAlgebra() {
		return Algebra.VECTOR;
	}
	
	
	@Override
	public Cartesian3D<N> getNeutralOfAddition() {
		// All three components take x's additive neutral, so their type follows x's concrete
		// Scalar type.
		return new Cartesian3D<N>((N) x.getNeutralOfAddition(), (N) x.getNeutralOfAddition(), (N) x.getNeutralOfAddition());
	}

	@Override
	public Cartesian3D<N> getInverseOfAddition() {
		return new Cartesian3D<N>((N) x.getInverseOfAddition(), (N) y.getInverseOfAddition(), (N) z.getInverseOfAddition());
	}

	@Override
	public Cartesian3D<N> subtract(Coordinateble<? extends Scalar<? extends Number>> number) {
		// Works component by component into a new point, reading any Coordinateble through
		// getCartesianX/Y/Z; this point is not modified.
		return new Cartesian3D<N>( (N) x.subtract(number.getCartesianX()), (N) y.subtract(number.getCartesianY()), (N) z.subtract(number.getCartesianZ()));
	}

	@Override
	public Cartesian3D<N> addition(Coordinateble<? extends Scalar<? extends Number>> number) {
		return new Cartesian3D<N>( (N) x.addition(number.getCartesianX()), (N) y.addition(number.getCartesianY()), (N) z.addition(number.getCartesianZ()));
	}
		
	@Override
	public Cartesian3D<N> scale(Scalar scalar) {
		// Unlike addition, scaling replaces this object's own fields and returns this, so every
		// holder of this reference sees the change.
		this.x = (N) this.x.multiply(scalar);
		this.y = (N) this.y.multiply(scalar);
		this.z = (N) this.z.multiply(scalar);
		return this;
	}
	
	@Override
	public MatrixMatheble<N> getBasicCoordinate() {
		// Builds a 3x3 identity, with x's multiplicative neutral on the diagonal and its additive
		// neutral elsewhere, as the basis of this orthogonal system.
		de.torlaren.math.numbers.Number[][] numbers = new de.torlaren.math.numbers.Number[3][3];
		for(int row = 0; row < 3; row++) {
			for(int col = 0; col < 3; col++) {
				if(row == col) {
					numbers[row][col] = x.getNeutralOfMultiplication();
				} else {
					numbers[row][col] = x.getNeutralOfAddition();
				}
			}
		}
		return new BasicMatrix<N>((N[][]) numbers);
	}

	@Override
	public Real getLength() {
		// Adds the squared components and passes the sum to Real.sqrt; for example, (1, 2, 2)
		// gives 1 + 4 + 4 = 9 before the root.
		return Real.sqrt( x.multiply(x).addition(y.multiply(y)).addition(z.multiply(z)));
	}

	@Override
	public boolean isCartesian() {
		return true;
	}

	@Override
	public boolean isOrthogonal() {
		return true;
	}

	@Override
	public void setOn(VectorMatheble<N> vectorMatheble) {
		// The column test runs first; any shape other than 3x1 or 1x3 throws RuntimeException
		// before any field is written.
		if( vectorMatheble.isColumnVector() ) {
			if( vectorMatheble.getRowDim() == 3 ) {
				this.x = vectorMatheble.getElement(0, 0);
				this.y = vectorMatheble.getElement(1, 0);
				this.z = vectorMatheble.getElement(2, 0);
			} else {
				throw new RuntimeException();
			}
		} else if( vectorMatheble.isRowVector() ) {
			if( vectorMatheble.getColumnDim() == 3 ) {
				this.x = vectorMatheble.getElement(0, 0);
				this.y = vectorMatheble.getElement(0, 1);
				this.z = vectorMatheble.getElement(0, 2);
			} else {
				throw new RuntimeException();
			}
		} else {
			throw new RuntimeException();
		}
	}
	
	@Override
	public void setOn(Cartesian<N> cartesian) {
		this.x = cartesian.getCartesianX();
		this.y = cartesian.getCartesianY();
		this.z = cartesian.getCartesianZ();
	}
	
	@Override
	public void setOn(N x, N y, N z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	@Override
	public void moveOnX(N x) {
		this.x = (N) this.x.addition(x);
	}
	
	@Override
	public void moveOnY(N y) {
		this.y = (N) this.y.addition(y);
	}
	
	@Override
	public void moveOnZ(N z) {
		this.z = (N) this.z.addition(z);
	}
	
	@Override
	public void moveOn(N x, N y, N z) {
		this.x = (N) this.x.addition(x);
		this.y = (N) this.y.addition(y);
		this.z = (N) this.z.addition(z);
	}

	@Override
	public void moveOn(Cartesian<N> cartesian) {
		// Each component is read before its own field is replaced, so passing this point itself
		// doubles every coordinate.
		this.x = (N) this.x.addition(cartesian.getCartesianX());
		this.y = (N) this.y.addition(cartesian.getCartesianY());
		this.z = (N) this.z.addition(cartesian.getCartesianZ());
	}

	@Override
	public void moveOn(VectorMatheble<N> vectorMatheble) {
		// Same shape rules as setOn(VectorMatheble), but each element is added to the current
		// component.
		if( vectorMatheble.isColumnVector() ) {
			if( vectorMatheble.getRowDim() == 3 ) {
				this.x = (N) this.x.addition(vectorMatheble.getElement(0, 0));
				this.y = (N) this.y.addition(vectorMatheble.getElement(1, 0));
				this.z = (N) this.z.addition(vectorMatheble.getElement(2, 0));
			} else {
				throw new RuntimeException();
			}
		} else if( vectorMatheble.isRowVector() ) {
			if( vectorMatheble.getColumnDim() == 3 ) {
				this.x = (N) this.x.addition(vectorMatheble.getElement(0, 0));
				this.y = (N) this.y.addition(vectorMatheble.getElement(0, 1));
				this.z = (N) this.z.addition(vectorMatheble.getElement(0, 2));
			} else {
				throw new RuntimeException();
			}
		} else {
			throw new RuntimeException();
		}
	}
	
	@Override
	public void transformBy(CartesianTransform<Cartesian<N>> transform) {
		// The transform receives this point, and setOn(Cartesian) copies its result back, so the
		// point changes in place.
		setOn(transform.transform(this));
	}

	@Override
	public boolean isDimensionOf(int row, int paradigm) {
		return row == 3 && paradigm == 1;
	}

	@Override
	public boolean isSquareMatrix() {
		return false;
	}

	@Override
	public boolean isColumnVector() {
		return true;
	}

	@Override
	public boolean isRowVector() {
		return false;
	}

	@Override
	public int getRowDim() {
		return 3;
	}

	@Override
	public int getColumnDim() {
		return 1;
	}

	@Override
	public N getElement(int row, int column) {
		if( column != 0 )
			throw new IndexOutOfBoundsException();
		switch(row) {
		case TUPLE_X:
			return x;
		case TUPLE_Y:
			return y;
		case TUPLE_Z:
			return z;
		default:
			throw new IndexOutOfBoundsException();
		}
	}

	@Override
	public Tuple<N> getElement() {
		// Returns this object itself as the tuple, so readers see later in-place changes.
		return this;
	}
	
	
	
	
	/**
	 * Uses s = sin(alpha) and c = cos(alpha): y' = y*c - z*s and z' = y*s + z*c, while x is kept;
	 * with s = 1 and c = 0, (0, 1, 0) becomes (0, 0, 1). The input is not modified.
	 */
	public static Cartesian3D<Real> rotateOnX(Cartesian3D<Real> cartesian, Real alpha) {
		Real y, z;
		Real sin = Real.sin(alpha);
		Real cos = Real.cos(alpha);
		y = cartesian.y.multiply(cos).subtract( cartesian.z.multiply(sin) );
		z = cartesian.y.multiply(sin).addition( cartesian.z.multiply(cos) );
		return new Cartesian3D<Real>(cartesian.x, y, z);
	}
	
	/**
	 * Matrix variant: only a 3x1 matrix is accepted, otherwise RuntimeException; its elements are
	 * read as Scalars and the results are Reals.
	 */
	public static Cartesian3D<Real> rotateOnX(MatrixMatheble<? extends Scalar> m, Scalar alpha) {
		Real y, z;
		Real sin = Real.sin(alpha);
		Real cos = Real.cos(alpha);
		if( !m.isDimensionOf(Cartesian3D.ROW_DIM, 1))
			throw new RuntimeException();
		Scalar nx = m.getElement(Cartesian3D.TUPLE_X, 0);
		Scalar ny = m.getElement(Cartesian3D.TUPLE_Y, 0);
		Scalar nz = m.getElement(Cartesian3D.TUPLE_Z, 0);
		// Multiplying by Real.ONE turns the unrotated element into a Real, as the constructor call
		// below requires.
		nx = Real.ONE.multiply(nx);
		y = cos.multiply(ny).subtract( sin.multiply(nz) );
		z = sin.multiply(ny).addition( cos.multiply(nz) );
		return new Cartesian3D<Real>((Real) nx, y, z);
	}
	
	/**
	 * Here x' = x*c + z*s and z' = z*c - x*s, with y kept; with s = 1 and c = 0, (1, 0, 0) becomes
	 * (0, 0, -1).
	 */
	public static Cartesian3D<Real> rotateOnY(Cartesian3D<Real> cartesian, Real beta) {
		Real x, z;
		Real sin = Real.sin(beta);
		Real cos = Real.cos(beta);
		x = cartesian.x.multiply(cos).addition( cartesian.z.multiply(sin) );
		z = cartesian.z.multiply(cos).subtract( cartesian.x.multiply(sin) );
		return new Cartesian3D<Real>(x, cartesian.y, z);
	}
	
	public static Cartesian3D<Real> rotateOnY(MatrixMatheble<? extends Scalar> m, Scalar beta) {
		Real x, z;
		Real sin = Real.sin(beta);
		Real cos = Real.cos(beta);
		if( !m.isDimensionOf(Cartesian3D.ROW_DIM, 1))
			throw new RuntimeException();
		Scalar nx = m.getElement(Cartesian3D.TUPLE_X, 0);
		Scalar ny = m.getElement(Cartesian3D.TUPLE_Y, 0);
		Scalar nz = m.getElement(Cartesian3D.TUPLE_Z, 0);
		x = cos.multiply(nx).addition( sin.multiply(nz) );
		ny = Real.ONE.multiply(ny);
		z = cos.multiply(nz).subtract( sin.multiply(nx) );
		return new Cartesian3D<Real>(x, (Real) ny, z);
	}
	
	/**
	 * Here x' = x*c - y*s and y' = x*s + y*c, with z kept; with s = 1 and c = 0, (1, 0, 0) becomes
	 * (0, 1, 0).
	 */
	public static Cartesian3D<Real> rotateOnZ(Cartesian3D<Real> cartesian, Real gamma) {
		Real x, y;
		Real sin = Real.sin(gamma);
		Real cos = Real.cos(gamma);
		x = cartesian.x.multiply(cos).subtract( cartesian.y.multiply(sin) );
		y = cartesian.x.multiply(sin).addition( cartesian.y.multiply(cos) );
		return new Cartesian3D<Real>(x, y, cartesian.z);
	}
	
	public static Cartesian3D<Real> rotateOnZ(MatrixMatheble<? extends Scalar> m, Scalar gamma) {
		Real x, y;
		Real sin = Real.sin(gamma);
		Real cos = Real.cos(gamma);
		if( !m.isDimensionOf(Cartesian3D.ROW_DIM, 1))
			throw new RuntimeException();
		Scalar nx = m.getElement(Cartesian3D.TUPLE_X, 0);
		Scalar ny = m.getElement(Cartesian3D.TUPLE_Y, 0);
		Scalar nz = m.getElement(Cartesian3D.TUPLE_Z, 0);
		x = cos.multiply(nx).subtract( sin.multiply(ny) );
		y = sin.multiply(nx).addition( cos.multiply(ny) );
		nz = Real.ONE.multiply(nz);
		return new Cartesian3D<Real>(x, y, (Real) nz);
	}
	
	/**
	 * Applies gamma about z first, then beta about y, then alpha about x, each on the previous
	 * result.
	 */
	public static Cartesian3D<Real> rotateOnXYZ(MatrixMatheble<? extends Scalar> m, Scalar alpha, Scalar beta, Scalar gamma) {
		return rotateOnX( rotateOnY( rotateOnZ(m, gamma), beta), alpha);
	}
	
	public static Cartesian3D<Real> rotateOnXYZ(Cartesian3D<Real> cartesian, Real alpha, Real beta, Real gamma) {
		return rotateOnX( rotateOnY( rotateOnZ(cartesian, gamma), beta), alpha);
	}
	
	/**
	 * Unpacks the three angles from the tuple and delegates to the matrix overload.
	 */
	public static Cartesian3D<Real> rotateOnXYZ(MatrixMatheble<? extends Scalar> m, Rotation.Tuple<? extends Scalar> tuple) {
		return rotateOnXYZ(m, tuple.getAlpha(), tuple.getBeta(), tuple.getGamma());
	}
	
	public static RotationMatrix createRotationMatrix() {
		return new CartesianRotation();
	}
	
	public static RotationMatrix createRotationMatrix(Rotation.Tuple<Real> tuple) {
		return new CartesianRotation(tuple);
	}
	
	public static Rotation.Tuple<Real> createRotationTuple(Real alpha, Real beta, Real gamma) {
		return TransformCoordinate.getRotationTuple(alpha, beta, gamma);
	}
	
	@Override
	public boolean equals(Object object) {
		// Matches any 3x1 MatrixMatheble whose elements equal x, y and z by their own equals, even
		// one of another class; null and other shapes give false.
		boolean r = false;
		if( object != null ) {
			if( object instanceof MatrixMatheble) {
				MatrixMatheble<?> m = (MatrixMatheble<?>) object;
				if( m.isDimensionOf(3, 1)) {
					if(x.equals(m.getElement(0, 0)) && y.equals(m.getElement(1, 0)) && z.equals(m.getElement(2, 0)))
						r = true;
				}
			}
		}
		return r;
	}
	
	@Override
	public String toString() {
		return String.format("vec: %s, %s, %s;", x.toString(), y.toString(), z.toString());
	}

}
