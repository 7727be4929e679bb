/*
 * Lists the album folder once, in onCreate. The resulting array is shared by the adapter, which
 * draws each entry as a thumbnail, and the click handler, which decodes the tapped file in full
 * into Data_Value.pass_bm, with its path in pass_st, before starting Fullview_Activity. The list
 * is not refreshed while the screen stays open.
 */
package jsn.winephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * My Album: the pictures saved in <external storage>/<Data_Value.app_name> as thumbnails. A tap
 * opens the picture in Fullview_Activity; with no pictures, ivnoimagesaved shows instead.
 */
public class Gridview_Folder_Activity extends Activity {

	ImageView bback, ivnoimagesaved;
	GridView gridview;
	/**
	 * Entries keep listFiles order, which is not guaranteed, so a grid position maps to whatever
	 * file that call returned at that index.
	 */
	File[] files;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);

		bback = (ImageView) findViewById(R.id.bback_grid);
		ivnoimagesaved = (ImageView) findViewById(R.id.ivnoimagesaved);
		gridview = (GridView) findViewById(R.id.gridview);

		// listFiles gives null when the folder does not exist.
		files = new File(Environment.getExternalStorageDirectory(), Data_Value.app_name).listFiles();
		if (files == null || files.length == 0) {
			ivnoimagesaved.setVisibility(View.VISIBLE);
			gridview.setVisibility(View.GONE);
		} else {
			ivnoimagesaved.setVisibility(View.GONE);
			gridview.setAdapter(new FolderAdapter());
		}

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// pass_st is set first because pass_bm is decoded from it, and both must be set
				// before Fullview_Activity starts.
				Data_Value.pass_st = files[position].getPath();
				Data_Value.pass_bm = BitmapFactory.decodeFile(Data_Value.pass_st);
				startActivity(new Intent(getApplicationContext(), Fullview_Activity.class),
						ActivityOptions.makeCustomAnimation(getApplicationContext(),
								R.anim.animation1, R.anim.animation2).toBundle());
			}
		});

		bback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), Splash.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i, ActivityOptions.makeCustomAnimation(getApplicationContext(),
				R.anim.animation3, R.anim.animation4).toBundle());
	}

	class FolderAdapter extends BaseAdapter {

		public int getCount() {
			return files.length;
		}

		public Object getItem(int i) {
			return files[i];
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is already sized and cropped, so only a new cell gets that setup.
			ImageView iv = (ImageView) convertView;
			if (iv == null) {
				iv = new ImageView(Gridview_Folder_Activity.this);
				iv.setLayoutParams(new AbsListView.LayoutParams(200, 200));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// inSampleSize 4 decodes a quarter of the width and height, so a 2000x1500 picture
			// arrives as 500x375, a sixteenth of the pixels, before the 200x200 cell crops it.
			opts.inSampleSize = 4;
			iv.setImageBitmap(BitmapFactory.decodeFile(files[position].getPath(), opts));
			return iv;
		}
	}
}
