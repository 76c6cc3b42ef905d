package de.torlaren.hexapaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/**
 * Starts MainActivity in Robolectric and drives its GameSurface as a player does: touches,
 * lifecycle, and the state the surface saves for a rotation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGameSurface.class)
public abstract class GameHost {
    protected ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        start(null);
    }

    /** Starts the activity and waits for its first drawn board. */
    protected void start(Bundle savedState) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class);
        if (savedState == null)
            controller.setup();
        else
            controller.setup(savedState);
        idle();
        awaitSurfaceThread();
    }

    @After
    public void end() {
        if (!controller.get().isDestroyed())
            controller.pause().stop().destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity activity() {
        return controller.get();
    }

    protected GameSurface surface() {
        return activity().findViewById(R.id.mainSurface);
    }

    protected ShadowGameSurface shadowSurface() {
        return Shadow.extract(surface());
    }

    /** The screen point of a hexagon (grid x, y1, y2) on the main board, whose size is at most 3. */
    protected float[] cell(int x, int y1, int y2) {
        GameSurface surface = surface();
        float scale = Math.min(surface.getWidth(), surface.getHeight()) / 7f;
        float right = x + 0.5f * y1 - 0.5f * y2;
        float down = (float) (Math.sqrt(3) / 2 * (y1 + y2));
        return new float[] {surface.getWidth() / 2f + right * scale, surface.getHeight() / 2f + down * scale};
    }

    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        surface().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    protected void tap(float[] point) {
        touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
        touch(MotionEvent.ACTION_UP, point[0], point[1]);
    }

    /** Down, four one-pixel moves that the surface only counts, moves through the path, up. */
    protected void swipe(float x0, float y0, float... path) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 4; i++)
            touch(MotionEvent.ACTION_MOVE, x0 + Math.signum(path[0] - x0) * i, y0 + Math.signum(path[1] - y0) * i);
        for (int i = 0; i < path.length; i += 2)
            touch(MotionEvent.ACTION_MOVE, path[i], path[i + 1]);
        touch(MotionEvent.ACTION_UP, path[path.length - 2], path[path.length - 1]);
    }

    /** Swipes upwards: the previous level comes in from below. */
    protected void swipeToPreviousLevel() {
        float x = surface().getWidth() / 2f;
        swipe(x, 300, x, 265, x, 230);
    }

    /** The last drawn pixel of the target preview's right hexagon, at the top right. */
    protected int previewPixel() {
        float scale = surface().getWidth() / 21f;
        return shadowSurface().getPosted().getPixel((int) (surface().getWidth() - 2.5f * scale), (int) (3.5f * scale));
    }

    /** The campaign time stands still. */
    protected void assertCampaignTimerStopped() throws InterruptedException {
        long campaignTime = surface().getStatistic().getInteger(3);
        Thread.sleep(30);
        assertEquals(campaignTime, surface().getStatistic().getInteger(3));
    }

    /** What the surface saves on rotation: board, mode, levels and stored level. */
    protected Bundle state() {
        Bundle state = new Bundle();
        surface().onSaveInstanceState(state);
        return state;
    }

    protected long board() {
        return state().getLongArray("hxGAME_STATE_ARRAY")[0];
    }

    /** A private field of the surface, such as its board or its level cursor. */
    @SuppressWarnings("unchecked")
    protected <T> T surfaceField(String name) throws Exception {
        Field field = GameSurface.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(surface());
    }

    /** Waits, up to five seconds, for the surface's drawing thread, such as the success pause, to end. */
    protected void awaitSurfaceThread() throws Exception {
        Thread thread = surfaceField("thread");
        thread.join(5000);
        if (thread.isAlive())
            throw new AssertionError("the surface's thread runs on");
    }

    /** Waits for the success pause to hand on to the given level. */
    protected void awaitCampaignLevel(int level) throws Exception {
        awaitSurfaceThread();
        assertEquals(level, surface().getStatistic().getInteger(5));
    }

    /** Solves levels 0 and 1, each by a tap on its centre, and stands on level 2. */
    protected void reachLevelTwo() throws Exception {
        tap(cell(0, 0, 0));
        awaitCampaignLevel(1);
        tap(cell(0, 0, 0));
        awaitCampaignLevel(2);
    }
}
