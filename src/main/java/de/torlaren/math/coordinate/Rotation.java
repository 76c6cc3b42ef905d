package de.torlaren.math.coordinate;

import de.torlaren.math.numbers.Scalar;

/**
 * Beschreibt Methoden zum Modifizieren und zum Ermitteln von
 * Drehungen eines Objektes.
 */
public interface Rotation {
	
	
	
	/**
	 * Drehung des Punktes um eigene Koordinaten.
	 * 
	 * @param alpha Radian Wert
	 */
	public void moveRotateX(Scalar alpha);
	
	/**
	 * Drehung des Punktes um eigene Koordinaten.
	 * 
	 * @param beta Radian Wert
	 */
	public void moveRotateY(Scalar beta);
	
	/**
	 * Drehung des Punktes um eigene Koordinaten.
	 * 
	 * @param gamma Radian Wert
	 */
	public void moveRotateZ(Scalar gamma);
	
	/**
	 * Drehung des Punktes um eigene Koordinaten.
	 * 
	 * @param tupel (mindestens 3) Radian Werte
	 */
	public void moveRotateXYZ(Tuple<? extends Scalar> tupel);
	
	
	
	/**
	 * Drehung des Punktes um Ursprung.
	 * 
	 * @param alpha Radian Wert
	 */
	public void setRotateX(Scalar alpha);
	
	/**
	 * Drehung des Punktes um Ursprung.
	 * 
	 * @param beta Radian Wert
	 */
	public void setRotateY(Scalar beta);
	
	/**
	 * Drehung des Punktes um Ursprung.
	 * 
	 * @param gamma Radian Wert
	 */
	public void setRotateZ(Scalar gamma);
	
	/**
	 * Drehung des Punktes um Ursprung.
	 * 
	 * @param tupel (mindestens 3) Radian Werte
	 */
	public void setRotateXYZ(Tuple<? extends Scalar> tupel);
	
	
	
	/**
	 * Inside Rotation the simple name Tuple means this nested type, so moveRotateXYZ and
	 * setRotateXYZ take angle tuples. In TransformCoordinate's implementation alpha, beta and
	 * gamma are indices 0, 1 and 2.
	 */
	public static interface Tuple <E extends Scalar> 
	extends de.torlaren.math.arithmetic.Tuple<E>{
		
		public E getAlpha();
		
		public E getBeta();
		
		public E getGamma();
		
	}
	
}
