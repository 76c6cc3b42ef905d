/*
 * Builds a size-picking alert dialog once and reuses it for every show. show() reads the current
 * size from the Support host and checks the matching radio button before displaying. On the
 * positive button, a typed number takes precedence over the radio selection. The result is checked
 * against 0..25 and is either rejected with a toast or passed to the host's startFreePaint.
 */
package de.torlaren.hexapaint.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import de.torlaren.hexapaint.R;

public class FreeGameDialog {
	private final AlertDialog dialog;
	private final Support surface;
	private EditText editView;
	private RadioGroup selectRadioGroup;

	public FreeGameDialog(final Activity context, Support surface) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.selectSize);

		final LayoutInflater layoutInflater = context.getLayoutInflater();
		View dialogView = layoutInflater.inflate(R.layout.fragment_choose_game_size, null);
		editView = (EditText) dialogView.findViewById(R.id.ed_inputNumber);

		selectRadioGroup = (RadioGroup) dialogView.findViewById(R.id.rg_selectArrayLength);
		builder.setView(dialogView);

		builder.setPositiveButton(R.string.size, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String text = editView.getText().toString().trim();
				// The field is cleared on every confirm, so the next opening falls back to the
				// radio buttons unless a number is typed again.
				editView.setText(null);
				// -1 marks no usable choice: it survives an unparsable entry or an empty field
				// with no button checked, and leads to the lessPar toast.
				int returnValue = -1;

				if (text.length() > 0) {
					try {
						// Text such as "abc" or a number beyond int range throws and is swallowed,
						// keeping -1; "30" parses and is later rejected as over 25.
						returnValue = Integer.valueOf(text);
					} catch (Exception ignored) {
					}
				} else {
					switch (selectRadioGroup.getCheckedRadioButtonId()) {
						case R.id.rb_arrayLength1:
							returnValue = 1;
							break;
						case R.id.rb_arrayLength2:
							returnValue = 2;
							break;
						case R.id.rb_arrayLength3:
							returnValue = 3;
							break;
						case R.id.rb_arrayLength4:
							returnValue = 4;
							break;
						case R.id.rb_arrayLength5:
							returnValue = 5;
							break;
					}
				}

				// Accepted sizes are 0 to 25 inclusive; 0 is not rejected here.
				if (returnValue < 0) {
					Toast.makeText(context, R.string.lessPar, Toast.LENGTH_LONG).show();
				} else if (returnValue > 25) {
					Toast.makeText(context, R.string.greaterPar, Toast.LENGTH_LONG).show();
				} else
					FreeGameDialog.this.surface.startFreePaint(returnValue);

			}
		});
		dialog = builder.create();

		// Assigned after the listener is built; the listener reads it only when clicked, by which
		// time the constructor has finished.
		this.surface = surface;
	}

	public void show() {
		// Preselects the button for the current size. Sizes outside 1..5 leave no button checked.
		// The dialog is reused, so this runs on every show.
		selectRadioGroup.clearCheck();
		RadioButton radioButton = null;

		//noinspection SwitchStatementWithoutDefaultBranch
		switch (this.surface.getCurrentlyArraySize()) {
			case 1:
				radioButton = (RadioButton) selectRadioGroup.findViewById(R.id.rb_arrayLength1);
				break;
			case 2:
				radioButton = (RadioButton) selectRadioGroup.findViewById(R.id.rb_arrayLength2);
				break;
			case 3:
				radioButton = (RadioButton) selectRadioGroup.findViewById(R.id.rb_arrayLength3);
				break;
			case 4:
				radioButton = (RadioButton) selectRadioGroup.findViewById(R.id.rb_arrayLength4);
				break;
			case 5:
				radioButton = (RadioButton) selectRadioGroup.findViewById(R.id.rb_arrayLength5);
				break;
		}
		if (radioButton != null)
			radioButton.setChecked(true);
		dialog.show();
	}

	/**
	 * Host callbacks: the current size seeds the radio preselection, and startFreePaint receives
	 * each accepted size.
	 */
	public interface Support {
		int getCurrentlyArraySize();

		void startFreePaint(int arraySize);
	}
}
