/*
 * Enumerates the algebraic kinds that Setable.getAlgebra can report.
 */
package de.torlaren.math.arithmetic;

public enum Algebra {

	BOOLEAN, SCALAR, VECTOR, SET, MATRIX;
	
}
