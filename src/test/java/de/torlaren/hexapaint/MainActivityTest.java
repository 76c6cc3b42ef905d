package de.torlaren.hexapaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;

import de.torlaren.hexapaint.game.GameColors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGameSurface.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
    }

    @Test
    public void launchSeedsTheMemoryRowAndDrawsTheBoard() throws Exception {
        MainActivity activity = controller.get();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("dbHexaPaintPre01").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor row = db.rawQuery("SELECT cUserId, cTimeALL, cTimeCamp, cCurrLev, cCampLev, cCampaign FROM tGameMemory", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        for (int column = 0; column < 5; column++)
            assertEquals(0, row.getLong(column));
        assertEquals(1, row.getLong(5));
        row.close();
        db.close();

        GameSurface surface = activity.findViewById(R.id.mainSurface);
        ShadowGameSurface shadow = Shadow.extract(surface);
        Bitmap board = shadow.awaitPost(0);
        assertEquals(GameColors.BACKGROUND_VINTAGE, board.getPixel(1, board.getHeight() - 1));
        // level 0 starts with its one hexagon filled, in the middle of the surface
        assertEquals(GameColors.HEXAGON_STRONG_RED, board.getPixel(board.getWidth() / 2, board.getHeight() / 2));
    }
}
