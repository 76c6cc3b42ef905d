/*
 * Tests for a pausable Timer, for LoopThread driving a Loop's callbacks, and for drawing with the
 * Rect and Cuboid shapes. Timing checks use lower bounds given by Thread.sleep and upper bounds no
 * larger than CEILING. LoopThread keeps a static count of running loops, so the loop test compares
 * against the count read before its threads start rather than against zero. Shape tests read path
 * bounds or bitmap pixels after each turn.
 */
package de.torlaren.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import de.torlaren.math.coordinate.Cartesian3D;
import de.torlaren.math.coordinate.CartesianRotation;
import de.torlaren.math.numbers.Real;
import de.torlaren.others.threads.Loop;
import de.torlaren.others.threads.LoopControl;
import de.torlaren.others.threads.LoopThread;
import de.torlaren.time.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimerLoopShapeTest {

    /** Wide enough for a busy machine. */
    private static final long CEILING = 5000;

    @Test
    public void timerCountsPausesResetsAndStops() throws InterruptedException {
        // The timer starts at 0 and is already counting, since the first pause returns at least
        // 50.
        Timer timer = new Timer(0, true);
        Thread.sleep(50);
        long counted = timer.pause();
        assertTrue(counted >= 50 && counted < CEILING);
        Thread.sleep(30);
        // While paused the time stays fixed despite the sleep.
        assertEquals(counted, timer.getTime());

        timer.start();
        Thread.sleep(30);
        assertTrue(timer.getTime() >= counted + 30);

        long resetAt = System.currentTimeMillis();
        // reset reports success and restarts counting from zero while the timer keeps running.
        assertTrue(timer.reset());
        Thread.sleep(20);
        long afterReset = timer.getTime();
        // no more than the time since the reset: the earlier total is gone
        assertTrue(afterReset >= 20 && afterReset <= System.currentTimeMillis() - resetAt);

        assertTrue(timer.stop() >= afterReset);
        Thread.sleep(20);
        // After stop the timer reads 0 even as time passes.
        assertEquals(0, timer.getTime());

        // 3723000 ms = 1 h 2 min 3 s.
        assertEquals("1 : 02 : 03", Timer.formatTime(3723000));
        // 59999 ms shows 59 seconds: the fraction is cut off, not rounded up.
        assertEquals("0 : 00 : 59", new Timer(59999, false).toString());
    }

    /** Counts its calls; ends after the given number of loops, or never for -1. */
    private static class Counter implements Loop {
        /**
         * volatile so the test thread sees the loop thread's increments; only the loop thread
         * writes them.
         */
        volatile int pre, loops, post;
        private final int end;

        Counter(int end) {
            this.end = end;
        }

        public void onPreLoop() {
            pre++;
        }

        public void onLoop() {
            loops++;
            // Yielding keeps endless counters from starving other threads, including the test
            // thread.
            Thread.yield();
        }

        public void onPostLoop() {
            post++;
        }

        public boolean breakCondition() {
            // With end = −1 this stays false, since loops starts at 0 and only counts up.
            return loops == end;
        }
    }

    private static LoopThread started(Counter counter) throws InterruptedException {
        // Before start the state must be readyToStart.
        LoopThread thread = LoopThread.create(counter);
        assertEquals(LoopControl.State.readyToStart, thread.getLoopState());
        thread.start();
        // Waits up to 500 × 10 ms for the first onLoop, so the loop is really running before the
        // caller asserts.
        for (int i = 0; i < 500 && counter.loops == 0; i++)
            Thread.sleep(10);
        return thread;
    }

    @Test
    public void loopThreadRunsPreLoopLoopsAndPostLoop() throws InterruptedException {
        Counter counter = new Counter(5);
        LoopThread thread = started(counter);
        thread.join(CEILING);
        // One pre and one post call bracket exactly five loops.
        assertEquals(1, counter.pre);
        assertEquals(5, counter.loops);
        assertEquals(1, counter.post);
        assertEquals(LoopControl.State.loopExit, thread.getLoopState());
    }

    @Test
    public void loopsThatRunForEverAreBrokenAndCounted() throws InterruptedException {
        // a loop that only spins sees a break from another thread too
        LoopThread spinning = LoopThread.create(new Loop() {
            public void onPreLoop() {
            }

            public void onLoop() {
            }

            public void onPostLoop() {
            }

            public boolean breakCondition() {
                return false;
            }
        });
        spinning.start();
        Thread.sleep(500);
        // The break comes from the test thread while the loop does nothing but spin.
        spinning.breakLoop();
        spinning.join(CEILING);
        assertFalse(spinning.isAlive());

        // Read first, since loops left from other tests may still count.
        int before = LoopThread.numberOfRunningLoops();
        Counter endless = new Counter(-1);
        LoopThread one = started(endless);
        LoopThread two = started(new Counter(-1));
        assertEquals(before + 2, LoopThread.numberOfRunningLoops());

        one.breakLoop();
        one.join(CEILING);
        assertEquals(LoopControl.State.loopExit, one.getLoopState());
        assertEquals(1, endless.post);
        // Breaking one loop lowers the count by exactly one.
        assertEquals(before + 1, LoopThread.numberOfRunningLoops());

        LoopThread.breakAllLoopThreads();
        two.join(CEILING);
        assertFalse(two.isAlive());
        assertEquals(before, LoopThread.numberOfRunningLoops());

        // many loops that start and end together keep the count and the registry whole
        for (int round = 0; round < 50; round++) {
            Counter[] counters = new Counter[40];
            LoopThread[] threads = new LoopThread[counters.length];
            for (int i = 0; i < threads.length; i++)
                threads[i] = LoopThread.create(counters[i] = new Counter(-1));
            for (LoopThread thread : threads)
                thread.start();
            for (Counter counter : counters)
                for (int i = 0; i < 500 && counter.loops == 0; i++)
                    Thread.sleep(1);
            assertEquals(before + threads.length, LoopThread.numberOfRunningLoops());
            LoopThread.breakAllLoopThreads();
            for (LoopThread thread : threads)
                thread.join(CEILING);
            assertEquals(before, LoopThread.numberOfRunningLoops());
        }
    }

    private static Cartesian3D<Real> point(double x, double y, double z) {
        return new Cartesian3D<>(Real.valueOf(x), Real.valueOf(y), Real.valueOf(z));
    }

    @Test
    public void rectDrawsItsPathAtItsPositionTurnedAboutItsCorner() {
        Rect rect = new Rect(point(10, 0, 5), Real.valueOf(4), Real.TWO);
        rect.drawPath();
        RectF bounds = new RectF();
        rect.getPath().computeBounds(bounds, true);
        // At (10, 0, 5) with sides 4 and 2, the path covers x 10–14 and y 5–7.
        assertEquals(new RectF(10, 5, 14, 7), bounds);

        CartesianRotation quarterOnY = new CartesianRotation();
        quarterOnY.setRotateY(Real.PI_HALF);
        rect.setMatrix(quarterOnY);
        rect.drawPath();
        rect.getPath().computeBounds(bounds, true);
        // After a quarter turn on Y the sides swap to 2 by 4, spanning x 10–12 and y 1–5.
        assertEquals(new RectF(10, 1, 12, 5), bounds);
    }

    @Test
    public void cuboidDrawsItsFacesAndTurns() {
        Cuboid cuboid = new Cuboid(point(20, 0, 20), Real.valueOf(40), Real.valueOf(30), Real.valueOf(20));
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cuboid.draw(new Canvas(bitmap));
        // Before turning, (40, 30) shows blue and (40, 45) is still transparent.
        assertEquals(Color.BLUE, bitmap.getPixel(40, 30));
        assertEquals(0, bitmap.getPixel(40, 45));

        CartesianRotation quarterOnX = new CartesianRotation();
        quarterOnX.setRotateX(Real.PI_HALF);
        cuboid.transformBy(quarterOnX);
        // Clearing to 0 removes the earlier drawing, so only the turned cuboid is seen.
        bitmap.eraseColor(0);
        cuboid.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(40, 30));
        assertEquals(Color.RED, bitmap.getPixel(40, 45));

        // a further quarter turn about Z shows the third face
        quarterOnX.setRotateZ(Real.PI_HALF);
        // The same rotation now has both X and Z set when it is applied.
        cuboid.transformBy(quarterOnX);
        bitmap.eraseColor(0);
        cuboid.draw(new Canvas(bitmap));
        assertEquals(Color.GREEN, bitmap.getPixel(30, 30));
        assertEquals(0, bitmap.getPixel(50, 30));
    }
}
