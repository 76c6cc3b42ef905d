/*
 * Hooks run before, repeatedly during, and after a loop, plus its exit test.
 */
package de.torlaren.others.threads;

public interface Loop
{
	void onPreLoop ();
	
	
	void onLoop ();
	
	
	void onPostLoop ();
	
	
	boolean breakCondition ();
	
}
