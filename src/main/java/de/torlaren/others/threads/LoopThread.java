package de.torlaren.others.threads;

import android.util.Log;

import java.util.ArrayList;

/**
 * This class can be used as an alternative to the Thread class.<br/>
 * This class corresponds to the interfaces {@link LoopControl} and {@link Loop}.<br/>
 * Subclasses implement {@link Loop#onPreLoop()}, {@link Loop#onLoop()}, {@link Loop#onPostLoop()}
 * and {@link Loop#breakCondition()}; the loop is then started with {@link LoopControl#start()}.
 */
public abstract class LoopThread extends Thread implements LoopControl, Loop
{
	private static final String TAG = LoopThread.class.getSimpleName();
	/**
	 * Threads are added on construction, before start. They are removed when run ends or by
	 * breakAllLoopThreads. The registry and the running count change under the class's lock.
	 */
	private final static ArrayList<LoopThread> list = new ArrayList<>();
	private static int runningThread = 0;
	private static int threadCounts = 0;
	
	private LoopControl.State state = LoopControl.State.readyToStart;
	private volatile boolean breakFlag = false;
	/**
	 * Ids follow construction order, starting at 0.
	 */
	private final int loopId = threadCounts ++;
	
	
	protected LoopThread ()
	{
		super();
		synchronized (LoopThread.class)
		{
			list.add(this);
		}
	}
	
	
	@Override
	public LoopControl.State getLoopState ()
	{
		return state;
	}
	
	
	@Override
	public void breakLoop ()
	{
		breakFlag = true;
	}
	
	
	@Override
	public final void run ()
	{
		// run is final, so every subclass passes through the same state sequence.
		synchronized (LoopThread.class)
		{
			runningThread ++;
		}
		state = LoopControl.State.onPreLoop;
		onPreLoop();
		state = LoopControl.State.onLoop;
		while (true)
		{
			onLoop();
			// The test follows onLoop, so onLoop runs at least once even when breakCondition is
			// already true.
			if (breakFlag || breakCondition()) break;
		}
		state = LoopControl.State.onPostLoop;
		onPostLoop();
		synchronized (LoopThread.class)
		{
			runningThread --;
			list.remove(this);
		}
		state = LoopControl.State.loopExit;
	}
	
	
	@Override
	public String toString ()
	{
		return String.format("loopId: %d, state: %s",loopId, state.toString());
	}
	
	
	/**
	 * Wraps a plain Loop so it runs on its own thread.
	 */
	public static LoopThread create (Loop loop)
	{
		return new LoopSupporter(loop);
	}
	
	
	public static synchronized int numberOfRunningLoops ()
	{
		return runningThread;
	}
	
	
	/**
	 * Signals every registered thread and empties the registry without waiting for them to end. A
	 * failing breakLoop is logged and the rest are still signalled.
	 */
	public static synchronized void breakAllLoopThreads()
	{
		while (! list.isEmpty())
		{
			LoopThread lp = list.get(0);
			try
			{
				lp.breakLoop();
			}
			catch (Exception e)
			{
				Log.e(TAG, "exception  break loop-hread: " + lp.loopId,e );
			}
			list.remove(0);
		}
	}
	
	
	private final static class LoopSupporter extends LoopThread
	{
		private final Loop loop;
		
		
		private LoopSupporter (Loop loop)
		{
			super();
			this.loop = loop;
		}
		
		
		@Override
		public void onPreLoop ()
		{
			loop.onPreLoop();
		}
		
		
		@Override
		public void onLoop ()
		{
			loop.onLoop();
		}
		
		
		@Override
		public void onPostLoop ()
		{
			loop.onPostLoop();
		}
		
		
		@Override
		public boolean breakCondition ()
		{
			return loop.breakCondition();
		}
	}
}
