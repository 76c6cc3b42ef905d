/*
 * Shows game statistics in a reusable info dialog. The views are looked up once in the
 * constructor. Each show() asks the Support host for a fresh IntegerItems row and checks its
 * column count. It then writes the level pair and two formatted times into the views and opens the
 * dialog, so the figures reflect the moment of opening.
 */
package de.torlaren.hexapaint.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.torlaren.database.integer.IntegerItems;
import de.torlaren.hexapaint.R;
import de.torlaren.hexapaint.database.StaticMemory;
import de.torlaren.time.Timer;

public class StatisticDialog {
    private final AlertDialog dialog;
    private final Support surface;
    private final TextView playTime;
    private final TextView campaignTime;
    private final TextView levelNumber;

    public StatisticDialog(final Activity context, Support surface) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final LayoutInflater layoutInflater = context.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.fragment_info, null);
        builder.setView(dialogView);

        builder.setTitle(R.string.info);

        builder.setNeutralButton(R.string.BACK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the dialog while keeping the built instance for the next
                // show().
                dialog.cancel();
            }
        });


        dialog = builder.create();
        this.surface = surface;
        levelNumber = (TextView) dialogView.findViewById(R.id.tv_info_levelNr);
        campaignTime = (TextView) dialogView.findViewById(R.id.tv_info_campaignTime);
        playTime = (TextView) dialogView.findViewById(R.id.tv_info_playTime);
    }

    public void show() {
        // Fetched anew on each show; nothing is cached between openings.
        IntegerItems statistic = surface.getStatistic();
        // the statistic row is expected to hold exactly the columns of the game memory
        if (statistic.getColumnsNumber() != StaticMemory.COLUMN_NUMBERS)
            throw new ArrayIndexOutOfBoundsException();

        // The cursor level and the campaign level are shown as a pair; for example 3 and 20 give
        // "3 / 20".
        this.levelNumber.setText(String.format("%d / %d",
                statistic.getInteger(StaticMemory.COLUMN_INDEX_CURRENT_LEVEL),
                statistic.getInteger(StaticMemory.COLUMN_INDEX_OF_CAMPAIGN_LEVEL)));

        // Both time columns are formatted by Timer.formatTime, so the text format follows that
        // helper.
        this.campaignTime.setText(Timer.formatTime(statistic.getInteger(StaticMemory.COLUMN_INDEX_OF_TIME_CAMPAIGN)));

        this.playTime.setText(Timer.formatTime(statistic.getInteger(StaticMemory.COLUMN_INDEX_OF_TIME_ALL)));
        dialog.show();
    }

    /**
     * Implemented by the host that owns the statistic row; a null row would fail at once, since
     * show() reads its column count first.
     */
    public interface Support {
        IntegerItems getStatistic();
    }
}
