/*
 * Contract for a mutable 3D Cartesian point. Besides the inherited addition, subtraction and
 * scaling that return values, it adds in-place operations. These move the point by an offset,
 * overwrite its three coordinates, or replace them with a transform's result.
 */
package de.torlaren.math.coordinate;

import de.torlaren.math.arithmetic.FullAddition;
import de.torlaren.math.arithmetic.Scalable;
import de.torlaren.math.matrixNVector.VectorMatheble;
import de.torlaren.math.numbers.Scalar;

/**
 * @param <N> - use of {@link Scalar} element
 */
public interface Cartesian<N> extends Coordinateble<N>, Scalable<Coordinateble<N>>, FullAddition<Cartesian<N>, Coordinateble<? extends Scalar<? extends Number>>> {

	public void moveOn(Cartesian<N> cartesian);
	
	public void moveOn(VectorMatheble<N> vectorMatheble);
	
	public void moveOn(N x, N y, N z);
	
	public void moveOnX(N x);
	
	public void moveOnY(N y);
	
	public void moveOnZ(N z);
	
	public void setOn(Cartesian<N> cartesian);
	
	public void setOn(VectorMatheble<N> vectorMatheble);
	
	public void setOn(N x, N y, N z);
	
	public void transformBy(CartesianTransform<Cartesian<N>> transform);
	
}
