/*
 * Builds a help dialog from a layout whose URL text view, when tapped, opens its own text in a
 * browser-capable activity; the Back button only closes the dialog. The dialog is created once and
 * shown on demand.
 */
package de.torlaren.hexapaint.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.torlaren.hexapaint.R;

public class HelpDialog {
    private static final String TAG = HelpDialog.class.getSimpleName();
    private final Activity context;
    private final AlertDialog dialog;
    private TextView url;

    public HelpDialog(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Each dialog keeps the activity that built it, and its click listener starts activities
        // from that one.
        this.context = context;

        final LayoutInflater layoutInflater = context.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.fragment_help, null);
        builder.setView(dialogView);

        url = (TextView) dialogView.findViewById(R.id.tv_help_URL);

        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures from parsing or launching, such as no activity for the intent, land in
                // the catch below instead of leaving the click handler.
                try {
                    // The address is read from the view's displayed text at tap time and trimmed.
                    Uri uri = Uri.parse(url.getText().toString().trim());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    HelpDialog.this.context.startActivity(intent);
                    Log.v(TAG, "intent success");
                } catch (Exception e) {
                    Log.v(TAG, e.getMessage());
                }
            }
        });

        builder.setTitle(R.string.help);

        // With no listener the button just dismisses the dialog, which AlertDialog does for its
        // buttons.
        builder.setNeutralButton(R.string.BACK, null);

        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
