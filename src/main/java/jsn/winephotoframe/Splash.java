/*
 * Registers the "ACTION_CLOSE" receiver in onCreate and removes it in onDestroy; the two calls
 * must stay paired or the receiver outlives the screen. open starts any screen with the same
 * forward animation pair. Back never finishes this screen and only starts Exit on top of it.
 */
package jsn.winephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Home screen. Start opens Main_Activity, My Album opens Gridview_Folder_Activity and Back opens
 * Exit. The "ACTION_CLOSE" broadcast that Exit's Yes sends finishes this screen.
 */
public class Splash extends Activity {

	Button btn_start, btn_myalbum;

	/**
	 * Finishing on the broadcast is what lets Exit's Yes close this screen as well as Exit.
	 */
	BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));

		btn_start = (Button) findViewById(R.id.btn_start);
		btn_myalbum = (Button) findViewById(R.id.btn_myalbum);

		btn_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(Main_Activity.class);
			}
		});

		btn_myalbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(Gridview_Folder_Activity.class);
			}
		});
	}

	@SuppressLint("NewApi")
	void open(Class<?> screen) {
		Bundle animBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(),
				R.anim.animation1, R.anim.animation2).toBundle();
		startActivity(new Intent(Splash.this, screen), animBundle);
	}

	@Override
	public void onBackPressed() {
		// Splash stays beneath Exit, so No there comes back to it.
		open(Exit.class);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
