/*
 * Keeps a rectangle's position, length and width, and builds an Android path of it in the x/z
 * plane. The path may be mapped through a matrix and is then moved to the position's x and z. It
 * is only rebuilt when drawPath runs: the length-and-width constructor calls it, but the other
 * constructor and setMatrix do not.
 */
package de.torlaren.others;

import android.graphics.Path;

import de.torlaren.math.coordinate.Cartesian;
import de.torlaren.math.coordinate.Cartesian3D;
import de.torlaren.math.coordinate.CartesianTransform;
import de.torlaren.math.matrixNVector.VectorMatheble;
import de.torlaren.math.numbers.Real;

public class Rect extends Cartesian3D<Real>
{
	private final Real length;
	private final Real width;
	
	private CartesianTransform<Cartesian<Real>> matrix;
	
	private Path path;
	
	
	public Rect (VectorMatheble<Real> m, Real length, Real width)
	{
		super(m);
		this.length = length;
		this.width = width;
		path = new Path();
	}
	
	
	public Rect (Real length, Real width)
	{
		super(Real.ZERO, Real.ZERO, Real.ZERO);
		this.length = length;
		this.width = width;
		path = new Path();
		drawPath();
	}
	
	
	@Override
	public Real getLength ()
	{
		return length;
	}
	
	
	public Real getWidth ()
	{
		return width;
	}
	
	
	public CartesianTransform<Cartesian<Real>> getMatrix ()
	{
		return matrix;
	}
	
	
	public void setMatrix (CartesianTransform<Cartesian<Real>> matrix)
	{
		this.matrix = matrix;
	}
	
	
	public Path getPath ()
	{
		return path;
	}
	
	
	public void drawPath ()
	{
		// The corners walk (0,0,0), (length,0,0), (length,0,width), (0,0,width), so length 2 and
		// width 3 give a 2 by 3 outline.
		Cartesian3D<Real> point0 = new Cartesian3D<>(Real.ZERO, Real.ZERO, Real.ZERO);
		Cartesian<Real> c0 = point0.getCartesian();
		point0.moveOnX(length);
		Cartesian<Real> c1 = point0.getCartesian();
		point0.moveOnZ(width);
		Cartesian<Real> c2 = point0.getCartesian();
		point0.moveOnX(length.getInverseOfAddition());
		Cartesian<Real> c3 = point0.getCartesian();
		
		if (matrix != null)
		{
			c0 = matrix.transform(c0);
			c1 = matrix.transform(c1);
			c2 = matrix.transform(c2);
			c3 = matrix.transform(c3);
		}
		
		// Rewind leaves no current point, so the first lineTo starts at (0,0), which is c0 unless
		// the matrix moves it.
		path.rewind();
		
		path.lineTo(c0.getCartesianX().floatValue(),
				c0.getCartesianZ ().floatValue());

		path.lineTo(c1.getCartesianX().floatValue(),
				c1.getCartesianZ ().floatValue());

		path.lineTo(c2.getCartesianX().floatValue(),
				c2.getCartesianZ ().floatValue());

		path.lineTo(c3.getCartesianX().floatValue(),
				c3.getCartesianZ ().floatValue());
		
		path.close();
		
		// The matrix acts about the local origin, and the offset by position comes after it.
		path.offset(this.x.floatValue(), this.z.floatValue());
	}
	
}
