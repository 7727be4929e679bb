/*
 * Builds the framed picture. The frame chosen by "pass" becomes rlchange's background, a gallery
 * or camera result fills ivupimg, and the brightness bar tints ivupimg through a colour matrix.
 * Done captures rlsave as drawn into Data_Value.bp and only then starts Final_Activity. Back
 * returns to Main_Activity and home to Splash, both with CLEAR_TOP, so if the target is already in
 * the task the screens above it are dropped.
 */
package jsn.winephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * Puts a photo from the gallery or the camera under the frame numbered by the "pass" extra, sets
 * its brightness, and hands the framed picture to Final_Activity through Data_Value.bp.
 */
public class Edit_Activity extends Activity {

	/**
	 * The request codes tell onActivityResult which source a result came from.
	 */
	static final int PICK_GALLERY = 1, PICK_CAMERA = 2;

	ImageView ivback, ivhome, ivupimg, ivgallary, ivcamera, ivbritness, ivdone;
	RelativeLayout rlsave, rlchange, rlseekbar;
	SeekBar seekTraEff;
	Bundle animBundle;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);

		ivback = (ImageView) findViewById(R.id.ivback_edit);
		ivhome = (ImageView) findViewById(R.id.ivhome_edit);
		ivupimg = (ImageView) findViewById(R.id.ivupimg);
		ivgallary = (ImageView) findViewById(R.id.ivgallary);
		ivcamera = (ImageView) findViewById(R.id.ivcamera);
		ivbritness = (ImageView) findViewById(R.id.ivbritness);
		ivdone = (ImageView) findViewById(R.id.ivdone);
		rlsave = (RelativeLayout) findViewById(R.id.rlsave);
		rlchange = (RelativeLayout) findViewById(R.id.rlchange);
		rlseekbar = (RelativeLayout) findViewById(R.id.rlseekbar);
		seekTraEff = (SeekBar) findViewById(R.id.seekTraEff);

		// Main_Activity numbers the frames from 1.
		int pass = getIntent().getIntExtra("pass", 1);
		// pass must lie in 1..22, the length of mThumbIds_frames, because 0 or 23 throws
		// ArrayIndexOutOfBoundsException here. A missing extra gives 1, the first frame.
		rlchange.setBackgroundResource(Data_Value.mThumbIds_frames[pass - 1]);

		// Built once and shared by home and back, which use the animation3/animation4 pair, while
		// Done uses animation1/animation2.
		animBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(),
				R.anim.animation3, R.anim.animation4).toBundle();

		ivgallary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_GALLERY);
			}
		});

		ivcamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no EXTRA_OUTPUT, the camera returns its picture as the "data" extra that
				// onActivityResult reads.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA);
			}
		});

		ivbritness.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rlseekbar.setVisibility(rlseekbar.getVisibility() == View.VISIBLE ? View.GONE
						: View.VISIBLE);
			}
		});

		// The middle of the bar leaves the photo as it is; each step either side adds or takes
		// that much from every colour channel.
		seekTraEff.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// getMax()/2 is integer division. With a max of 200, progress 150 gives b = 50 and
				// progress 100 gives 0. With an odd max such as 255, the zero point falls at 127.
				float b = progress - seekBar.getMax() / 2;
				// The 4x5 matrix is read row by row. Red, green and blue each keep their value and
				// get b added from the fifth column, alpha is copied, and results are clamped to
				// 0..255. Each move sets a new filter, so offsets never add up.
				ivupimg.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
						1, 0, 0, 0, b, 0, 1, 0, 0, b, 0, 0, 1, 0, b, 0, 0, 0, 1, 0 })));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		ivdone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Captures rlsave as it is drawn now, brightness filter included, with caching on
				// only around the capture.
				rlsave.setDrawingCacheEnabled(true);
				Data_Value.bp = Bitmap.createBitmap(rlsave.getDrawingCache());
				rlsave.setDrawingCacheEnabled(false);
				// bp is set before the start so that Final_Activity finds it when it is created.
				startActivity(new Intent(Edit_Activity.this, Final_Activity.class),
						ActivityOptions.makeCustomAnimation(getApplicationContext(),
								R.anim.animation1, R.anim.animation2).toBundle());
			}
		});

		ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		ivhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Splash.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i, animBundle);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without data, leaves the current photo in place.
		if (resultCode != RESULT_OK || data == null)
			return;
		try {
			if (requestCode == PICK_GALLERY) {
				ivupimg.setImageBitmap(BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(data.getData())));
			} else if (requestCode == PICK_CAMERA) {
				ivupimg.setImageBitmap((Bitmap) data.getExtras().get("data"));
			}
		} catch (Exception e) {
			// An exception from opening the stream or reading the extras only shows a toast, and
			// ivupimg keeps its previous picture.
			Toast.makeText(getApplicationContext(), "Image Not Loaded...", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// finish() is needed because CLEAR_TOP removes this screen only when Main_Activity is
		// already below it.
		Intent i = new Intent(getApplicationContext(), Main_Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i, animBundle);
	}
}
