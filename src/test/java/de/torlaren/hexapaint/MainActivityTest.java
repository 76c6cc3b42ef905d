/*
 * End-to-end tests of MainActivity that play the campaign through GameHost's taps and swipes, menu
 * clicks and lifecycle calls. Results are read from the bundle the surface saves, the bitmap it
 * last posted, its statistic item, and the single tGameMemory row in the app's database file.
 * Several tests first call reachLevelTwo and playOnLevelTwo, so they start on level 2 with a board
 * that is not yet solved.
 */
package de.torlaren.hexapaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;

import de.torlaren.database.integer.IntegerItems;
import de.torlaren.hexapaint.database.Level;
import de.torlaren.hexapaint.database.LevelCursor;
import de.torlaren.hexapaint.game.GameArray;
import de.torlaren.hexapaint.game.GameColors;
import de.torlaren.math.trimetric.TrimetricArray;

import org.junit.Test;

public class MainActivityTest extends GameHost {

    /**
     * Opens the app's database file read-only and returns the six stored values of the one memory
     * row. It asserts that there is exactly one row and closes both the cursor and the database
     * before returning.
     */
    private long[] memoryRow() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                activity().getDatabasePath("dbHexaPaintPre01").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor row = db.rawQuery("SELECT cUserId, cTimeALL, cTimeCamp, cCurrLev, cCampLev, cCampaign FROM tGameMemory", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        long[] values = new long[6];
        for (int column = 0; column < 6; column++)
            values[column] = row.getLong(column);
        row.close();
        db.close();
        return values;
    }

    @Test
    public void launchSeedsTheMemoryRowAndDrawsTheBoard() throws Exception {
        // A first launch stores all zeros, except a 1 in the last column.
        assertEquals("[0, 0, 0, 0, 0, 1]", java.util.Arrays.toString(memoryRow()));
        Bitmap board = shadowSurface().getPosted();
        // The bottom left corner lies outside any hexagon, so it shows the background colour.
        assertEquals(GameColors.BACKGROUND_VINTAGE, board.getPixel(1, board.getHeight() - 1));
        // level 0 starts with its one hexagon filled, in the middle of the surface
        assertEquals(GameColors.HEXAGON_STRONG_RED, board.getPixel(board.getWidth() / 2, board.getHeight() / 2));
    }

    @Test
    public void aTapThatReachesTheTargetStartsTheNextLevel() throws Exception {
        // Level 0 has only one hexagon, so a tap beside it changes nothing: the board stays 1 and
        // the campaign level stays 0.
        tap(cell(1, 0, 0));
        assertEquals(1, board());
        assertEquals(0, surface().getStatistic().getInteger(5));

        // The tap on the one filled hexagon solves level 0, and the success pause then moves on to
        // level 1.
        tap(cell(0, 0, 0));
        awaitCampaignLevel(1);
        IntegerItems statistic = surface().getStatistic();
        assertEquals(1, statistic.getInteger(4));
        // Level 1's board has size 1 and starts with the code 1.
        assertEquals(1, state().getInt("hxGAME_SIZE"));
        assertEquals(1, board());

        // an empty hexagon does not play
        tap(cell(1, 0, 0));
        assertEquals(1, board());
    }

    @Test
    public void solvingTheLastLevelEndsTheCampaign() throws Exception {
        int last = Level.getLastLevelCount();
        long board = Level.get(last).getLevelCode()[0];
        // The tapped cell (0, 1, 0) and the six cells one step from it along each coordinate.
        // Their bits are flipped in the last level's code to build the saved board.
        int[][] tapped = {{0, 1, 0}, {1, 1, 0}, {0, 2, 0}, {0, 1, 1}, {-1, 1, 0}, {0, 0, 0}, {0, 1, -1}};
        for (int[] cell : tapped)
            board ^= 1L << TrimetricArray.getIdOf(cell[0], cell[1], cell[2]);
        Bundle saved = new Bundle();
        saved.putInt("hxCURSOR_LEVEL", last);
        saved.putInt("hxCAMPAIGN_LEVEL_IN_GAME", last);
        saved.putInt("hxGAME_SIZE", 3);
        saved.putLongArray("hxGAME_STATE_ARRAY", new long[] {board});
        saved.putInt("hxGAME_STATE_STORAGE_SIZE", -1);
        // Restarting the activity with this bundle puts the campaign on the last level with the
        // prepared board.
        end();
        start(saved);

        // This single tap is expected to solve the last level, which pushes the campaign level one
        // past it.
        tap(cell(0, 1, 0));
        awaitCampaignLevel(last + 1);
        Bitmap drawn = shadowSurface().getPosted();
        // After the final level, the background switches to the finished colour, the touch
        // listener is removed and the campaign timer no longer runs.
        assertEquals(GameColors.BACKGROUND_COLOR_FINE_LEVEL, drawn.getPixel(1, drawn.getHeight() - 1));
        float[] filled = cell(0, 2, 0);
        assertNotEquals(GameColors.HEXAGON_STRONG_RED, drawn.getPixel((int) filled[0], (int) filled[1]));
        assertNull(shadowOf(surface()).getOnTouchListener());
        assertCampaignTimerStopped();
        // past the last level the cursor's last row is still the last level
        LevelCursor levels = surfaceField("levelCursor");
        assertTrue(levels.moveToLast());
        assertEquals(last, levels.getRowItem().getLevel());
    }

    /** On level 2: a tap on the centre, then one on its right neighbour, leave 57, not its target. */
    private void playOnLevelTwo() {
        tap(cell(0, 0, 0));
        tap(cell(1, 0, 0));
        assertEquals(57, board());
    }

    @Test
    public void verticalSwipesMoveBetweenTheReachedLevels() throws Exception {
        reachLevelTwo();
        playOnLevelTwo();
        float x = surface().getWidth() / 2f;

        swipeToPreviousLevel();
        assertEquals(1, state().getInt("hxCURSOR_LEVEL"));
        assertEquals(2, state().getInt("hxCAMPAIGN_LEVEL_IN_GAME"));
        // levels 0 to 2 are reached
        assertEquals(3, this.<LevelCursor>surfaceField("levelCursor").getCount());
        assertEquals(Level.get(1).getLevelCode()[0], board());

        // Downward, from y 200 to 270: the next level comes in from above.
        swipe(x, 200, x, 235, x, 270);
        assertEquals(2, state().getInt("hxCURSOR_LEVEL"));
        assertEquals(57, board());
    }

    @Test
    public void horizontalSwipesResetTheFieldOrCancel() throws Exception {
        reachLevelTwo();
        playOnLevelTwo();
        float y = surface().getHeight() / 2f;

        // left, then right past the resting offset: cancelled
        swipe(200, y, 150, y, 260, y);
        assertEquals(57, board());

        // far to the left: the current level starts again
        swipe(300, y, 200, y, 100, y);
        // Level 2's start code is 1, so a long left swipe puts the board back to 1.
        assertEquals(1, board());

        // on an earlier level the reset gives that level's code
        swipeToPreviousLevel();
        tap(cell(1, 0, 0));
        assertNotEquals(Level.get(1).getLevelCode()[0], board());
        swipe(300, y, 200, y, 100, y);
        assertEquals(Level.get(1).getLevelCode()[0], board());

        // a null state on the drawn board draws the start pattern: the right hexagon is empty again
        float[] right = cell(1, 0, 0);
        assertEquals(GameColors.HEXAGON_STRONG_RED, shadowSurface().getPosted().getPixel((int) right[0], (int) right[1]));
        // Reflection clears the drawn board's state so the next draw has to rebuild it from the
        // start pattern.
        this.<GameArray>surfaceField("thisGameArray").setStateField(null);
        surface().draw();
        assertEquals(1, board());
        assertNotEquals(GameColors.HEXAGON_STRONG_RED, shadowSurface().getPosted().getPixel((int) right[0], (int) right[1]));
    }

    @Test
    public void resumeBringsTheCampaignBackAfterAFreeBoard() throws Exception {
        tap(cell(0, 0, 0));
        awaitCampaignLevel(1);
        // A free board of size 2 switches the saved mode flag to true.
        surface().startFreePaint(2);
        assertTrue(state().getBoolean("hxGAME_MOD"));

        // Resume goes back to campaign mode on level 1 with that level's size-1 board.
        shadowOf(activity()).clickMenuItem(R.id.itemResumeGame);
        Bundle state = state();
        assertFalse(state.getBoolean("hxGAME_MOD"));
        assertEquals(1, state.getInt("hxCURSOR_LEVEL"));
        assertEquals(1, state.getInt("hxGAME_SIZE"));
        // the target preview is back at the top right: its right hexagon is filled
        assertNotEquals(GameColors.BACKGROUND_VINTAGE, previewPixel());
    }

    @Test
    public void pauseWritesTheMemoryRowAndANewActivityResumesFromIt() throws Exception {
        tap(cell(0, 0, 0));
        awaitCampaignLevel(1);
        // Pausing writes the memory row: the current and campaign level are both 1.
        controller.pause();
        long[] row = memoryRow();
        assertEquals(1, row[3]);
        assertEquals(1, row[4]);
        // both timers ran through the 400 ms success pause
        assertTrue(row[1] >= 400 && row[2] >= 400);
        controller.stop().destroy();

        // A new activity reads the row written on pause and starts on level 1 again.
        start(null);
        assertEquals(1, state().getInt("hxCURSOR_LEVEL"));
        assertEquals(1, state().getInt("hxCAMPAIGN_LEVEL_IN_GAME"));
    }

    @Test
    public void rotationKeepsBoardModeLevelsAndStoredLevel() throws Exception {
        reachLevelTwo();
        playOnLevelTwo();
        swipeToPreviousLevel();
        Bundle before = state();

        // recreate runs the save and restore path of a rotation. After that the looper is idled
        // and the test waits for the drawing thread.
        controller.recreate();
        idle();
        awaitSurfaceThread();
        Bundle after = state();
        for (String key : new String[] {"hxGAME_MOD", "hxCURSOR_LEVEL", "hxCAMPAIGN_LEVEL_IN_GAME",
                "hxGAME_SIZE", "hxGAME_STATE_STORAGE_SIZE"})
            assertEquals(key, before.get(key), after.get(key));
        // The board shows level 1's start code, while level 2's played board 57 is kept in the
        // stored state.
        assertEquals(Level.get(1).getLevelCode()[0], board());
        assertEquals(57, after.getLongArray("hxGAME_STATE_STORAGE_STATE")[0]);
    }
}
