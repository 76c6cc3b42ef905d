/*
 * Wraps an AlertDialog that asks whether to start a new campaign. The positive button calls the
 * Support's startNewCampaign, and the neutral button only closes the dialog.
 */
package de.torlaren.hexapaint.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.torlaren.hexapaint.R;

/**
 * Asks before a new campaign starts; BACK leaves the campaign as it is.
 */
public class NewCampaignDialog {
	private final AlertDialog dialog;
	private final Support surface;

	public NewCampaignDialog(final Activity context, Support surface) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.newGame);
		builder.setMessage(R.string.newCampaignQuestion);

		builder.setPositiveButton(R.string.size, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The listener reads surface only when it is clicked, so setting the field after
				// the builder calls is enough.
				NewCampaignDialog.this.surface.startNewCampaign();
			}
		});
		builder.setNeutralButton(R.string.BACK, null);
		dialog = builder.create();
		this.surface = surface;
	}

	public void show() {
		dialog.show();
	}

	public interface Support {
		void startNewCampaign();
	}
}
