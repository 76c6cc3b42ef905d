package de.torlaren.hexapaint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.locks.ReentrantLock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test host's surface: Robolectric's SurfaceView holder has no Surface. This one is valid once the
 * view has a size, as on a device, and draws into a bitmap of the view's size that tests read. As a
 * device's holder does, it lets one thread at a time draw, from lockCanvas to unlockCanvasAndPost.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private final Surface surface = new Surface() {
        @Override
        public boolean isValid() {
            return view.getWidth() > 0 && view.getHeight() > 0;
        }
    };
    private final ReentrantLock lock = new ReentrantLock();
    private Bitmap drawing;
    private volatile Bitmap posted;

    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            lock.lock();
            drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            posted = drawing;
            lock.unlock();
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The bitmap of the last drawing posted. */
    public Bitmap getPosted() {
        return posted;
    }
}
