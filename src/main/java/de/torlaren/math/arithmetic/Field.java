/*
 * Lists three number fields as constants: integer, real and complex.
 */
package de.torlaren.math.arithmetic;

public enum Field {

	INTEGER, REAL, COMPLEX;

}
