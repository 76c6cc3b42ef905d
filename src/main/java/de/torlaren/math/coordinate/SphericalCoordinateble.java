/*
 * Adds setters, getters and rotation steps for the two angles phi and theta to Coordinateble.
 */
package de.torlaren.math.coordinate;

public interface SphericalCoordinateble<N> extends Coordinateble<N> {

	public void setPhi(N phi);
	
	public void setTheta(N theta);
	
	public void rotateOn(N phi, N theta);
	
	public void rotateOnPhi(N degree);
	
	public void rotateOnTheta(N degree);
	
	public N getPhi();
	
	public N getTheta();
	
}
