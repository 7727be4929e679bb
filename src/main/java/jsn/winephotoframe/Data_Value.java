/*
 * Static fields that the screens write and read in turn instead of passing extras. A value lasts
 * only while the process lives, so each screen must set a field before it starts the screen that
 * reads it.
 */
package jsn.winephotoframe;

import android.graphics.Bitmap;

/**
 * Values shared between the screens: ad unit ids, the bitmaps and path handed from one screen to
 * the next, and the frame and sticker drawables.
 */
public class Data_Value {

	public static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000001";

	// Edit_Activity's picture, read by Final_Activity.
	public static Bitmap bp;

	// The album picture that Fullview_Activity shows, and its path.
	public static Bitmap pass_bm;
	public static String pass_st;

	/**
	 * The same name titles the rating dialog and names the album folder under external storage, so
	 * changing it hides pictures saved under the old name from the album.
	 */
	public static String app_name = "Wine Photo Frame";
	public static String packge_name = "jsn.winephotoframe";

	// Frame number n of Main_Activity ("pass") is mThumbIds_frames[n - 1].
	public static int[] mThumbIds_frames = { R.drawable.s1, R.drawable.s2,
			R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6,
			R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10,
			R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14,
			R.drawable.s15, R.drawable.s16, R.drawable.s17, R.drawable.s18,
			R.drawable.s19, R.drawable.s20, R.drawable.s21, R.drawable.s22 };

	/**
	 * Grid position i of the sticker dialog shows mThumbIds_emogies[i], so position 3 is e4.
	 */
	public static int[] mThumbIds_emogies = { R.drawable.e1, R.drawable.e2,
			R.drawable.e3, R.drawable.e4, R.drawable.e5, R.drawable.e6,
			R.drawable.e7, R.drawable.e8, R.drawable.e9, R.drawable.e10,
			R.drawable.e11, R.drawable.e12 };
}
