/*
 * Shows a dialog titled with Data_Value.app_name: Rate Now opens this package's store page and
 * then dismisses the dialog, while No, Thanks only closes it.
 */
package jsn.winephotoframe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Asks the user to rate the app on the market. */
public class AppRater {

	public static void rateNow(final Context context) {
		new AlertDialog.Builder(context).setTitle("Rate " + Data_Value.app_name)
				.setMessage("If you enjoy " + Data_Value.app_name + ", please take a moment to rate it.")
				.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The market: page is built from the running package name, so it follows
						// whatever id the app is installed under.
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
						dialog.dismiss();
					}
				}).setNegativeButton("No, Thanks", null).show();
	}
}
