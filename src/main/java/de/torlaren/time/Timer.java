/*
 * Measures elapsed milliseconds from the system clock, adding each running interval into time so
 * that pausing and restarting accumulate. pause, stop and toString all read through getTime, which
 * folds in the current interval first.
 */
package de.torlaren.time;

public class Timer
{
	long time;
	long startTime;
	boolean isRun;
	
	
	public Timer (long startWith, boolean isRun)
	{
		this.time = startWith;
		this.isRun = isRun;
		if (isRun) startTime = System.currentTimeMillis();
	}
	
	
	public void start ()
	{
		startTime = System.currentTimeMillis();
		isRun = true;
	}
	
	
	public long pause ()
	{
		long returnTime = getTime();
		isRun = false;
		return returnTime;
	}
	
	
	public long getTime ()
	{
		if (isRun)
		{
			long stopTime = System.currentTimeMillis();
			// Moving startTime up to now lets repeated calls count each millisecond only once.
			time += stopTime - startTime;
			startTime = stopTime;
		}
		
		return time;
	}
	
	
	public boolean reset ()
	{
		// Clears the count but keeps isRun, so a running timer continues from zero.
		time = 0;
		startTime =  System.currentTimeMillis();
		return isRun;
	}
	
	
	public boolean reset (boolean isRun)
	{
		time = 0;
		startTime =  System.currentTimeMillis();
		return this.isRun = isRun;
	}
	
	
	public long stop ()
	{
		long returnTime = getTime();
		time = 0;
		isRun = false;
		return returnTime;
	}
	
	
	public static String formatTime (long time)
	{
		// For example, 3723000 ms gives 1 : 02 : 03; hours do not wrap and use locale grouping.
		long sec = time / 1000 %60;
		long min = time / 1000 /60 %60;
		long hour = time / 1000 /60 /60;
		return String.format("%,d : %02d : %02d", hour, min, sec);
	}
	
	
	@Override
	public String toString ()
	{
		return formatTime(getTime());
	}
}
