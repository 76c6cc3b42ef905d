package de.torlaren.math.coordinate;

import de.torlaren.math.arithmetic.Scalable;
import de.torlaren.math.arithmetic.Setable;
import de.torlaren.math.arithmetic.Tuple;
import de.torlaren.math.matrixNVector.MatrixMatheble;
import de.torlaren.math.matrixNVector.VectorMatheble;
import de.torlaren.math.numbers.Scalar;

/**
 * Three-component coordinate that can also be used as a vector matrix and can be scaled and set.
 * isCartesian is false for projections, and getBasicCoordinate returns the basis matrix.
 */
public interface Coordinateble<N> extends Scalable<Coordinateble<N>>, Setable<Tuple<N>>, VectorMatheble<N> {
	
	/**
	 * @return x Value.
	 */
	public N getCartesianX();
	
	/**
	 * @return y Value.
	 */
	public N getCartesianY();
	
	/**
	 * @return z Value.
	 */
	public N getCartesianZ();
	
	/**
	 * @return r Value.
	 */
	public Scalar getLength();
	
	/**
	 * @return cartesian Value.
	 */
	public Cartesian<N> getCartesian();
	
	/**
	 * @return basis matrix of this coordinate system.
	 */
	public MatrixMatheble<N> getBasicCoordinate();
	
	/**
	 * @return true == cartesian Coordinate, false == Projection
	 */
	public boolean isCartesian();
	
	/**
	 * @return true if the coordinate axes are orthogonal
	 */
	public boolean isOrthogonal();
	
}
