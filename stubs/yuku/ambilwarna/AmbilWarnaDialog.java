/*
 * Stand-in for the colour picker library (not served): a small working picker built in code, with
 * a red, a green and a blue bar under a preview of the colour.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	final AlertDialog dialog;
	final SeekBar[] bars = new SeekBar[3];
	int color;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		this.color = color | 0xff000000;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final View preview = new View(context);
		preview.setBackgroundColor(this.color);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		int[] start = { Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(start[i]);
			bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					AmbilWarnaDialog.this.color = Color.rgb(bars[0].getProgress(),
							bars[1].getProgress(), bars[2].getProgress());
					preview.setBackgroundColor(AmbilWarnaDialog.this.color);
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			layout.addView(bars[i]);
		}
		// onCancel is reached only through the cancel button. Backing out or touching outside the
		// dialog calls no listener, unlike the library, which reports that as a cancel too. There
		// is also no null check on listener, so a null listener throws on either button.
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}
