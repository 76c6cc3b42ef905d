/*
 * Tests of the options menu dialogs: the free game size dialog, the new campaign question, the
 * statistic and the help page. Each test opens a dialog through its menu item and presses its
 * buttons. It then reads the result from the surface's saved state, its statistic, toasts or the
 * next started activity.
 */
package de.torlaren.hexapaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import de.torlaren.hexapaint.game.GameColors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuDialogTest extends GameHost {

    /**
     * Idling the main looper lets the dialog show before it is fetched as the latest dialog.
     */
    private AlertDialog open(int item) {
        shadowOf(activity()).clickMenuItem(item);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The click may post work to the main looper, so the looper is idled before the test checks
     * anything.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Types text into the size field, checks a size radio button unless the id is 0, and confirms
     * with the positive button.
     */
    private void choose(String typed, int radioButton) {
        AlertDialog dialog = open(R.id.itemFreeGame);
        ((EditText) dialog.findViewById(R.id.ed_inputNumber)).setText(typed);
        if (radioButton != 0)
            ((RadioButton) dialog.findViewById(radioButton)).setChecked(true);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void freeGameStartsABoardOfTheChosenSize() throws Exception {
        // With nothing typed, the checked radio button gives size 3, and a free board starts at
        // code 1.
        choose("", R.id.rb_arrayLength3);
        assertTrue(state().getBoolean("hxGAME_MOD"));
        assertEquals(3, state().getInt("hxGAME_SIZE"));
        assertEquals(1, board());
        // no target preview at the top right
        assertEquals(GameColors.BACKGROUND_VINTAGE, previewPixel());
        assertCampaignTimerStopped();
    }

    @Test
    public void freeGameTakesTypedTextFirstAndRefusesWrongSizes() {
        // level 0 has size 0: no button is checked, and nothing chosen is refused
        choose("", 0);
        assertEquals(activity().getString(R.string.lessPar), ShadowToast.getTextOfLatestToast());

        // Typed text wins over the radio button: size 2, not 5. When the dialog opens again, the
        // button of the current size is checked.
        choose("2", R.id.rb_arrayLength5);
        assertEquals(2, state().getInt("hxGAME_SIZE"));
        assertTrue(((RadioButton) open(R.id.itemFreeGame).findViewById(R.id.rb_arrayLength2)).isChecked());

        // The toast record is cleared, so each check below reads a toast from its own choice.
        ShadowToast.reset();
        // Text that is not a number is refused like a size that is too small. 26 is too large.
        // Both leave size 2 in place.
        choose("seven", 0);
        assertEquals(activity().getString(R.string.lessPar), ShadowToast.getTextOfLatestToast());
        choose("26", 0);
        assertEquals(activity().getString(R.string.greaterPar), ShadowToast.getTextOfLatestToast());
        assertEquals(2, state().getInt("hxGAME_SIZE"));
    }

    @Test
    public void newCampaignRestartsAfterConfirmationOnly() throws Exception {
        tap(cell(0, 0, 0));
        awaitCampaignLevel(1);

        // The neutral button only closes the dialog: level 1 and the campaign time, at least the
        // 400 ms pause, stay as they were.
        press(open(R.id.itemNewGame), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, surface().getStatistic().getInteger(5));
        long campaignTime = surface().getStatistic().getInteger(3);
        assertTrue(campaignTime >= 400);

        // Confirming resets both statistic levels to 0 and restarts the campaign time, then starts
        // level 0 with size 0 and board 1.
        press(open(R.id.itemNewGame), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, surface().getStatistic().getInteger(4));
        assertEquals(0, surface().getStatistic().getInteger(5));
        assertTrue(surface().getStatistic().getInteger(3) < campaignTime);
        assertEquals(0, state().getInt("hxGAME_SIZE"));
        assertEquals(1, board());
    }

    @Test
    public void statisticShowsLevelsAndTimesFreshEachTime() throws Exception {
        AlertDialog dialog = open(R.id.itemInfo);
        // Both numbers are 0 on a fresh campaign. The play time reads as hours : minutes : seconds
        // with two-digit minutes and seconds.
        assertEquals("0 / 0", text(dialog, R.id.tv_info_levelNr));
        assertTrue(text(dialog, R.id.tv_info_playTime).matches("\\d+ : \\d\\d : \\d\\d"));
        press(dialog, DialogInterface.BUTTON_NEUTRAL);

        tap(cell(0, 0, 0));
        awaitCampaignLevel(1);
        dialog = open(R.id.itemInfo);
        // The dialog is built anew, so it shows 1 / 1 after one solved level. A campaign time
        // under ten seconds shows as 0 : 00 : 0 followed by a digit.
        assertEquals("1 / 1", text(dialog, R.id.tv_info_levelNr));
        assertTrue(text(dialog, R.id.tv_info_campaignTime).matches("0 : 00 : 0\\d"));
    }

    @Test
    public void helpOpensItsAddressInABrowser() {
        AlertDialog dialog = open(R.id.itemHelp);
        TextView url = dialog.findViewById(R.id.tv_help_URL);
        // A click on the address text must start a browsable VIEW intent for that same text as a
        // Uri.
        url.performClick();
        Intent intent = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url.getText().toString()), intent.getData());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));

        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
    }
}
