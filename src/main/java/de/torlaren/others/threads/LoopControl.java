package de.torlaren.others.threads;

public interface LoopControl
{
	/**
	 * Starts the loop. Per State, a finished loop cannot restart.
	 */
	void start ();
	
	
	enum State
	{
		/**
		 * The Loop-Thread is not running yet. It is waiting for its start event.
		 */
		readyToStart,
		
		/**
		 * The object has already started and is executing the method {@link Loop#onPreLoop()}.
		 * After the execution of this method, the object goes in the <b>"onLoop"</b> state.
		 */
		onPreLoop,
		
		/**
		 * The object is executing the {@link Loop#onLoop()} method, possibly more than once.
		 * It goes into the <b>'onPostLoop'</b> state once the loop is broken or the break condition holds.
		 */
		onLoop,
				
		/**
		 * The object is executing the {@link Loop#onPostLoop()} method.
		 * After that, the thread ends.
		 */
		onPostLoop,
		
		/**
		 * The Loop-Thread is ended. A restart is impossible.
		 */
		loopExit;
	}
	
	
	State getLoopState ();
	
	
	/**
	 * In LoopThread the current onLoop finishes first, then onPostLoop still runs.
	 */
	void breakLoop ();
}
