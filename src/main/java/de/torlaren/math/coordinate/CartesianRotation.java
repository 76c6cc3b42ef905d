/*
 * Rotates 3D points by three angles, keeping one 3x3 matrix per axis and applying x first, then y,
 * then z. initMatrices writes each matrix's fixed entries once. setMatrices fills the
 * angle-dependent entries only for matrices whose own flag is cleared, and the outer flag lets it
 * skip all three checks. The set and move methods only store an angle and clear flags, so sines
 * and cosines are recomputed on the next transform. Mutation and recomputation synchronize on this
 * instance.
 */
package de.torlaren.math.coordinate;

import de.torlaren.math.arithmetic.Algebra;
import de.torlaren.math.numbers.Real;
import de.torlaren.math.numbers.Scalar;

/**
 * The interface needs its package name here because the inner class RotationMatrix hides the
 * simple name.
 */
public final class CartesianRotation implements de.torlaren.math.coordinate.RotationMatrix {
	
	private final RotationMatrix xRotate, yRotate, zRotate;
	
	private Real alpha, beta, gamma;
	
	private boolean valid = false;
	
	/** Constructor */
	public CartesianRotation(Real alpha, Real beta, Real gamma) {
		this.xRotate = new RotationMatrix();
		this.yRotate = new RotationMatrix();
		this.zRotate = new RotationMatrix();
		// Fixed entries must exist before setMatrices fills the rest; the new matrices start
		// invalid, so all three are computed now.
		initMatrices();
		this.alpha = alpha;
		this.beta = beta;
		this.gamma = gamma;
		setMatrices();
	}
	
	/** Constructor */
	public CartesianRotation(Rotation.Tuple<Real> tuple) {
		this(tuple.getAlpha(), tuple.getBeta(), tuple.getGamma());
	}
	
	/** Constructor */
	public CartesianRotation() {
		this(Real.ZERO, Real.ZERO, Real.ZERO);
	}
	
	private void initMatrices() {
		// Row and column 0 of the x matrix hold 1 on the diagonal and 0 elsewhere; the y and z
		// matrices get the same pattern at indices 1 and 2, and these entries never change.
		xRotate.setElement(0, 0, Real.ONE);
		xRotate.setElement(1, 0, Real.ZERO);
		xRotate.setElement(2, 0, Real.ZERO);
		xRotate.setElement(0, 1, Real.ZERO);
		xRotate.setElement(0, 2, Real.ZERO);
		
		yRotate.setElement(0, 1, Real.ZERO);
		yRotate.setElement(1, 1, Real.ONE);
		yRotate.setElement(2, 1, Real.ZERO);
		yRotate.setElement(1, 0, Real.ZERO);
		yRotate.setElement(1, 2, Real.ZERO);
		
		zRotate.setElement(0, 2, Real.ZERO);
		zRotate.setElement(1, 2, Real.ZERO);
		zRotate.setElement(2, 2, Real.ONE);
		zRotate.setElement(2, 0, Real.ZERO);
		zRotate.setElement(2, 1, Real.ZERO);
	}
	
	private void setMatrices() {
		Real sin, cos;
		synchronized(this) {
		if(!valid) {
		
			// Only a matrix whose angle changed since its last fill is rewritten; after setRotateY
			// alone, only the y entries are recomputed.
			if(!xRotate.isValid()) {
					sin = Real.sin(alpha);
					cos = Real.cos(alpha);
					
					xRotate.setElement(1, 1, cos);
					xRotate.setElement(2, 1, sin);
					xRotate.setElement(1, 2, sin.getInverseOfAddition());
					xRotate.setElement(2, 2, cos);
				
					xRotate.setValid();
				}
			
			
				if(!yRotate.isValid()){
					sin = Real.sin(beta);
					cos = Real.cos(beta);
					
					yRotate.setElement(0, 0, cos);
					yRotate.setElement(2, 0, sin.getInverseOfAddition());
					yRotate.setElement(0, 2, sin);
					yRotate.setElement(2, 2, cos);
					
					yRotate.setValid();
				}
				
				if(!zRotate.isValid()) {
					sin = Real.sin(gamma);
					cos = Real.cos(gamma);
					
					zRotate.setElement(0, 0, cos);
					zRotate.setElement(1, 0, sin);
					zRotate.setElement(0, 1, sin.getInverseOfAddition());
					zRotate.setElement(1, 1, cos);
					
					zRotate.setValid();
				}
			valid = true;
		}
		}
	}
	
	@Override
	public synchronized void setRotateX(Scalar alpha) {
		// Multiplying by Real.ONE stores any Scalar as a Real; only the x matrix is marked stale.
		this.alpha = Real.ONE.multiply(alpha);
		xRotate.clearValid();
		valid = false;
	}
	
	@Override
	public synchronized void setRotateY(Scalar beta) {
		this.beta = Real.ONE.multiply(beta);
		yRotate.clearValid();
		valid = false;
	}
	
	@Override
	public synchronized void setRotateZ(Scalar gamma) {
		this.gamma = Real.ONE.multiply(gamma);
		zRotate.clearValid();
		valid = false;
	}
	
	@Override
	public void setRotateXYZ(Rotation.Tuple<? extends Scalar> tuple) {
		synchronized(this) {
			setRotateX(tuple.getAlpha());
			setRotateY(tuple.getBeta());
			setRotateZ(tuple.getGamma());
			// Holding the lock across all three setters keeps setMatrices from recomputing between
			// them.
			valid = false;
		}
	}
	
	@Override
	public synchronized void moveRotateX(Scalar alpha) {
		// Adds the increment to the stored angle instead of replacing it.
		this.alpha = this.alpha.addition(alpha);
		xRotate.clearValid();
		valid = false;
	}
	
	@Override
	public synchronized void moveRotateY(Scalar alpha) {
		this.beta = beta.addition(alpha);
		yRotate.clearValid();
		valid = false;
	}
	
	@Override
	public synchronized void moveRotateZ(Scalar alpha) {
		this.gamma = gamma.addition(alpha);
		zRotate.clearValid();
		valid = false;
	}
	
	@Override
	public void moveRotateXYZ(Rotation.Tuple<? extends Scalar> tuple) {
		synchronized(this) {
			moveRotateX(tuple.getAlpha());
			moveRotateY(tuple.getBeta());
			moveRotateZ(tuple.getGamma());
		}
		valid = false;
	}

	@Override
	public Cartesian<Real> transform(Coordinateble<? extends Scalar> number) {
		// Refreshes any stale matrix first; x is applied innermost and z last.
		setMatrices();
		return zRotate.transform(yRotate.transform(xRotate.transform(number)));
	}

	@Override
	public Cartesian<Real> transformOnAlpha(Coordinateble<? extends Scalar> number) {
		setMatrices();
		// Even single-axis transforms refresh every stale matrix first.
		return xRotate.transform(number);
	}

	@Override
	public Cartesian<Real> transformOnBeta(Coordinateble<? extends Scalar> number) {
		setMatrices();
		return yRotate.transform(number);
	}

	@Override
	public Cartesian<Real> transformOnGamma(Coordinateble<? extends Scalar> number) {
		setMatrices();
		return zRotate.transform(number);
	}
	
	@Override
	public Rotation.Tuple<Real> getElement() {
		// Returns a new tuple of the current angles.
		return TransformCoordinate.getRotationTuple(alpha, beta, gamma);
	}
	
	@Override
	public Algebra getAlgebra() {
		return Algebra.VECTOR;
	}
	
	
	
	/**
	 * Builds Cartesian3D results and carries the per-matrix staleness flag that setMatrices reads.
	 */
	private class RotationMatrix extends TransformCoordinate<Cartesian<Real>> {
		
		private boolean valid = false;

		@Override
		protected Cartesian<Real> createVector(Real x, Real y, Real z) {
			return new Cartesian3D<Real>( x, y, z);
		}
		
		private boolean isValid() {
			return valid;
		}
		
		private void clearValid() {
			valid = false;
		}
		
		private void setValid() {
			valid = true;
		}
		
	}

}
