/*
 * Keeps a box as a corner point plus three edge vectors and draws three of its faces as flat
 * Android paths, using only the x and z coordinates of each point. The constructor builds the base
 * edges and the face paths. transformBy maps the base edges through a matrix into vx, vy and vz
 * and rebuilds the paths. draw then paints them, shifting face A when vy points toward negative y.
 */
package de.torlaren.others;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import de.torlaren.math.coordinate.Cartesian;
import de.torlaren.math.coordinate.Cartesian3D;
import de.torlaren.math.coordinate.CartesianRotation;
import de.torlaren.math.coordinate.CartesianTransform;
import de.torlaren.math.numbers.Real;

public class Cuboid extends Cartesian3D<Real>
{
	static final String TAG = CartesianRotation.class.getSimpleName();
	
	
	private final Cartesian<Real> length;
	private final Cartesian<Real> width;
	private final Cartesian<Real> deep;
	
	private Cartesian<Real> vx;
	private Cartesian<Real> vy;
	private Cartesian<Real> vz;
	
	private Paint paintA;
	private Paint paintB;
	private Paint paintC;
	
	private Path pathA;
	private Path pathB;
	private Path pathC;
	
	
	public Cuboid (Real length, Real width, Real deep)
	{
		this (new Cartesian3D <>(Real.ZERO, Real.ZERO, Real.ZERO), length, width, deep);
	}
	
	
	public Cuboid (Cartesian<Real> startVector, Real length, Real width, Real deep)
	{
		super(startVector);
		// The width argument lands on the y axis and deep on the z axis. For example, length 2,
		// width 3 and deep 4 give vx (2,0,0), vy (0,0,4) and vz (0,3,0).
		this.length = new Cartesian3D<>(length, Real.ZERO, Real.ZERO);
		this.vx = this.length;
		this.width = new Cartesian3D<>(Real.ZERO, Real.ZERO, deep);
		this.vy = this.width;
		this.deep = new Cartesian3D<>(Real.ZERO, width, Real.ZERO);
		this.vz = this.deep;
		
		paintA = new Paint();
		paintA.setColor(Color.BLUE);
		paintB = new Paint();
		paintB.setColor(Color.RED);
		paintC = new Paint();
		paintC.setColor(Color.GREEN);
		
		pathA = new Path();
		pathB = new Path();
		pathC = new Path();
		// The paths must be built after vx, vy and vz are set, since each one reads them.
		setPathA();
		setPathB();
		setPathC();
	}
	
	
	public void setStyle (Paint.Style style)
	{
		paintA.setStyle(style);
		paintB.setStyle(style);
		paintC.setStyle(style);
	}
	
	
	public void draw (Canvas canvas)
	{
		Path path = new Path();
		
		Log.v(TAG, "vx: " + vx.toString());
		Log.v(TAG, "vy: " + vy.toString());
		Log.v(TAG, "vz: " + vz.toString());
		
		// Copying into a scratch path lets the offset below leave pathA itself unchanged.
		path.set(pathA);
		
		if (vy.getCartesianY ().doubleValue() < 0)
		{
			path.offset(vz.getCartesianX ().floatValue(), vz.getCartesianZ ().floatValue());
		}
		
		// Faces are painted in the order A, B, C, so later faces cover earlier ones where they
		// overlap.
		canvas.drawPath(path, paintA);
		path.set(pathB);
		canvas.drawPath(path, paintB);
		path.set(pathC);
		canvas.drawPath(path, paintC);
	}
	
	
	@Override
	public void transformBy (CartesianTransform<Cartesian<Real>> matrix)
	{
		// Each call transforms the fixed base edges, so a new matrix replaces the last one rather
		// than compounding it. The corner point itself is never transformed.
		vx = matrix.transform(length);
		vy = matrix.transform(width);
		vz = matrix.transform(deep);
		
		setPathB();
		
		setPathA();
		
		setPathC();
	}
	
	
	/**
	 * Face spanned by vx and vy, walked as corner, +vx, +vy, -vx. With the example edges it runs
	 * (0,0), (2,0), (2,4), (0,4).
	 */
	private void setPathA ()
	{
		pathA.rewind();
		pathA.moveTo(getCartesianX ().floatValue(), getCartesianZ ().floatValue());
		
		Cartesian<Real> c = this.addition(vx);
		pathA.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		c = c.addition(vy);
		pathA.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		c = c.subtract(vx);
		pathA.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		pathA.close();
	}
	
	
	/**
	 * Face spanned by vx and vz. Before any transform, vz has no x or z part, so this face
	 * projects to a line.
	 */
	private void setPathB ()
	{
		pathB.rewind();
		pathB.moveTo(getCartesianX ().floatValue(), getCartesianZ ().floatValue());
		
		Cartesian<Real> c = this.addition(vx);
		pathB.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		c = c.addition(vz);
		pathB.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		c = c.subtract(vx);
		pathB.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		pathB.close();
	}
	
	
	private void setPathC ()
	{
		pathC.rewind();
		pathC.moveTo(getCartesianX ().floatValue(), getCartesianZ ().floatValue());
		
		Cartesian<Real> c = this.addition(vy);
		pathC.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		c = c.addition(vz);
		pathC.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		c = c.subtract(vy);
		pathC.lineTo(c.getCartesianX ().floatValue(), c.getCartesianZ ().floatValue());
		
		pathC.close();
	}
}
