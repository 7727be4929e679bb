/*
 * Composes the finished picture. onCreate shows the bitmap in Data_Value.bp under a
 * PhotoSortrView123 overlay and, when online, adds a banner ad. finalclick dispatches toolbar taps
 * by view id. Text goes through addtext: its dialog collects the string, a colour kept in cl and a
 * font index, and AddText turns these into a bitmap drawable for the overlay; stickers go through
 * addEmogies to loadImages. saveImg and shareImg both snapshot relsave from its drawing cache and
 * write it as PNG under a folder named after Data_Value.app_name on external storage.
 */
package jsn.winephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Final_Activity extends Activity {
	ImageView ivfinal;
	RelativeLayout relsave;
	EditText editAddText;
	/** This one value colours both the dialog's edit text and the painted text bitmap. */
	int cl = Color.WHITE;
	ImageView bcolor;
	
	 /**
	  * These are asset file names of the fonts; addtext lists them in this order and AddText loads
	  * font[pos], so a list position must index this array.
	  */
	 String font[] = { "a.ttf", "b.ttf", "c.ttf", "d.TTF", "e.TTF", "g.TTF",
				"h.TTF", "i.TTF", "j.TTF", "k.TTF", "l.TTF", "m.TTF", "n.OTF","o.TTF" };
	
	 PhotoSortrView123 photosorter123;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);

		ivfinal = (ImageView) findViewById(R.id.ivfinal);
		relsave = (RelativeLayout) findViewById(R.id.rlsave123);
		photosorter123 = (PhotoSortrView123) findViewById(R.id.photosortr123);

		// A null bitmap only shows a toast; the rest of the screen is still set up.
		if(Data_Value.bp!=null){
			ivfinal.setImageBitmap(Data_Value.bp);
		}
		else {
			Toast.makeText(getApplicationContext(), "Image Not Loaded...",Toast.LENGTH_SHORT).show();
		}

		// Offline, the ad container is hidden instead of holding an empty banner.
		if (isOnline()) {
			AdView adview = new AdView(this);
			adview.setAdSize(AdSize.SMART_BANNER);
			adview.setAdUnitId(Data_Value.BANNER_AD_PUB_ID);

			RelativeLayout background = (RelativeLayout) findViewById(R.id.adView);
			background.addView(adview);

			// Start loading the ad in the background.

			adview.loadAd(new AdRequest.Builder().build());
		} else {
			RelativeLayout background = (RelativeLayout) findViewById(R.id.adView);
			background.setVisibility(View.GONE);
		}

	}
	
	/** Called when the user clicks one of the toolbar buttons. */
	@SuppressLint("NewApi")
	public void finalclick(View v) {
		switch (v.getId()) {

		case R.id.ivback_final:
			
			Intent i = new Intent(getApplicationContext(), Edit_Activity.class);
			  	
		      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      // Because the shared bitmap is cleared before leaving, this screen shows the
		      // not-loaded toast if it is reopened without a new one being set.
		      Data_Value.bp = null;
		      
		      Bundle animBundle = ActivityOptions.makeCustomAnimation(
						getApplicationContext(), R.anim.animation3,
						R.anim.animation4).toBundle();
			  	
		      finish();
		      startActivity(i, animBundle);
			break;

		// Unlike the back case, this starts Splash without calling finish; CLEAR_TOP removes this
		// activity only if Splash is already below it in the task.
		case R.id.ivhome_final:
			
			Intent i1 = new Intent(getApplicationContext(), Splash.class);
		  	
		      i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		      Data_Value.bp = null;
			
		      Bundle animBundle1 = ActivityOptions.makeCustomAnimation(
						getApplicationContext(), R.anim.animation3,
						R.anim.animation4).toBundle();
			  	
		      
		      startActivity(i1, animBundle1);
			break;

		case R.id.ivtext:
			addtext();
			break;

		case R.id.ivsticker:
			addEmogies();
			break;
			
		case R.id.ivtextremove:
			photosorter123.removeImages();
			break;

		case R.id.ivsave:
			saveImg();
			break;

		case R.id.ivshare:
			shareImg();
			break;
		}
	}

	private void addtext() {
		try {
	   		// editAddText and bcolor are fields reassigned each time this dialog opens, so
	   		// colorpicker acts on the edit text of the latest dialog. Any exception while building
	   		// it is swallowed and no dialog appears.
	   		final Dialog dia = new Dialog(Final_Activity.this, android.R.style.Theme_Translucent_NoTitleBar);
				dia.setCancelable(true);
				dia.setContentView(R.layout.text_tab_text_dialog);
				editAddText = (EditText) dia.findViewById(R.id.edtText);
				bcolor = (ImageView) dia.findViewById(R.id.bcolor);
				editAddText.setTextColor(cl);
				
				bcolor.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							colorpicker();
						
						}
					});
				
				ListAdapter adp = new ListAdapter(Final_Activity.this, font);
				ListView list = (ListView) dia.findViewById(R.id.list);
				list.setAdapter(adp);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int pos, long id) {
							// An empty string only shows a toast, but the overlay is still made
							// visible and the dialog still closes.
							if (editAddText.getText().toString().equals("")) {
								Toast.makeText(Final_Activity.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							} else {
								AddText(editAddText.getText().toString(), pos);
							}

							if (photosorter123.getVisibility() == View.GONE) {
								photosorter123.setVisibility(View.VISIBLE);
							}
							dia.cancel();
						}
					});
				dia.show();
	       
	   		}catch(Exception e){
	   		}
	 }
	

	private void AddText(String text, int pos) {
		
		Typeface typ = Typeface.createFromAsset(getAssets(), font[pos]);
		Paint paint = new Paint();
		paint.setTextSize(100);

		paint.setTypeface(typ);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(cl);
	
		// The bitmap is sized to the text: baseline is the rounded ascent height, and height adds
		// the descent plus a 50 pixel margin. With an ascent of -93 and a descent of 24 at size
		// 100, baseline is 93 and height is 93 + 24 + 50 = 167.
		float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
		int width = (int) (paint.measureText(text) + 0.5f); // round
		int height = (int) (baseline + paint.descent() + 50);
		
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);

		// The rendered text is handed to the overlay as a drawable through loadText.
		Drawable d = new BitmapDrawable(getResources(), image);
		photosorter123.loadText(Final_Activity.this, d);

	}

	private void addEmogies() {
		final Dialog dia = new Dialog(Final_Activity.this, android.R.style.Theme_Translucent_NoTitleBar);
		dia.setCancelable(true);
		dia.setContentView(R.layout.emogies_dialog);

		
		// The grid adapter and AddEmogies share Data_Value.mThumbIds_emogies, so the tapped
		// position picks the matching sticker.
		ImageAdapter_Emogies adp = new ImageAdapter_Emogies(this,Data_Value.mThumbIds_emogies);
		final GridView gvlist = (GridView) dia.findViewById(R.id.gvlist);
		gvlist.setAdapter(adp);
		gvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				
				AddEmogies(pos);
				
				if (photosorter123.getVisibility() == View.GONE) {
					photosorter123.setVisibility(View.VISIBLE);
				
				}
				dia.cancel();
				
			}
		});
		dia.show();
	}

	private void AddEmogies( int pos) {
		
		photosorter123.loadImages(Final_Activity.this,Data_Value.mThumbIds_emogies[pos] );
	}

	public void colorpicker()
	{
		 // The picker opens on the current cl. OK sets both the dialog's edit text and cl, so the
		 // next AddText paints in that colour; cancel leaves cl unchanged.
		 AmbilWarnaDialog dialog = new AmbilWarnaDialog(Final_Activity.this, cl, new AmbilWarnaDialog.OnAmbilWarnaListener() {
	   
			 public void onOk(AmbilWarnaDialog dialog, int color) {
	            	
	            	editAddText.setTextColor(color);
	            	cl=color;
	            }
	   	                
	   	            @Override
	   	            public void onCancel(AmbilWarnaDialog dialog) {
	   	                // cancel was selected by the user
	   	            }
	   	        });
	   	        dialog.show();
	   	}

	
	private void saveImg()
	{
		// The drawing cache renders relsave, with the base picture and overlay, as one bitmap; the
		// finally block below turns the cache off again whether the write succeeds or fails.
		relsave.setDrawingCacheEnabled(true);
		Bitmap bitmap = relsave.getDrawingCache();
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/"+Data_Value.app_name);
		
		myDir.mkdirs();
       
		// The millisecond clock gives each save its own file name, so earlier saves are kept.
		long n = System.currentTimeMillis();
		String fname = "Wine " + n +".png";
		File file = new File (myDir, fname);
			 		 
		   // The rating prompt is triggered on every save attempt, before the file is written and
		   // whatever the outcome.
		   AppRater.rateNow(Final_Activity.this);
		
		if (file.exists()) file.delete ();
		try {
		       if (!file.exists()) {
		             file.createNewFile();
		       }
		       FileOutputStream ostream = new FileOutputStream(file);
		       try {
		             // PNG is lossless, so Bitmap.compress ignores the quality argument; a false
		             // return is turned into an IOException to reach the failure path.
		             if (!bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream))
		                   throw new IOException("Image not written");
		       } finally {
		             ostream.close();
		       }
		   } catch (Exception e) {
		             e.printStackTrace();
		             Toast.makeText(getApplicationContext(), "Save Failed",
		             		Toast.LENGTH_SHORT).show();
		             // Returning here skips the success toast and the media scan, while the
		             // finally block still runs.
		             return;
		   } finally {
		             relsave.setDrawingCacheEnabled(false);
		   }
		Toast.makeText(getApplicationContext(), "Save Successfully",
       		 	Toast.LENGTH_SHORT).show();
		   // The scan broadcast asks the media scanner to index the new file so it shows up in
		   // gallery apps.
		   Intent mediaScanIntent = new Intent(
			        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			    Uri contentUri = Uri.fromFile(file);
			    mediaScanIntent.setData(contentUri);
			    this.sendBroadcast(mediaScanIntent);	 
	}
	
	private void shareImg()
	{
		relsave.setDrawingCacheEnabled(true);
		Bitmap bitmap = relsave.getDrawingCache();
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/"+Data_Value.app_name);
		myDir.mkdirs();
		// Sharing writes to the fixed name Wine.png, replacing the previous shared file, unlike
		// saveImg's timestamped names.
		String fname = "Wine.png";
		File file = new File (myDir, fname);
		
		if (file.exists()) file.delete ();
		try {
		       if (!file.exists()) {
		             file.createNewFile();
		       }
		       FileOutputStream ostream = new FileOutputStream(file);
		       try {
		             if (!bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream))
		                   throw new IOException("Image not written");
		       } finally {
		             ostream.close();
		       }
		   } catch (Exception e) {
		             e.printStackTrace();
		             Toast.makeText(getApplicationContext(), "Share Failed",
		             		Toast.LENGTH_SHORT).show();
		             return;
		   } finally {
		             relsave.setDrawingCacheEnabled(false);
		   }
		
       		Toast.makeText(getApplicationContext(), "Share Image",
       		Toast.LENGTH_SHORT).show();
	
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// The chooser gets the file URI as EXTRA_STREAM and a line naming the app and package as
		// EXTRA_TEXT.
		Uri screenshotUri = Uri.fromFile(file);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT, Data_Value.app_name+" Create By : " + Data_Value.packge_name);
		intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		Intent openInChooser = Intent.createChooser(intent, "Share image using");
		
		startActivity(openInChooser);
	}
	
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online means an active network that is connected or connecting; with no active network
		// getActiveNetworkInfo gives null and this returns false.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// System back does what the back button does: it clears Data_Value.bp, finishes, and
		// returns to Edit_Activity with CLEAR_TOP and the same transition.
		Intent i1 = new Intent(getApplicationContext(), Edit_Activity.class);
	  	
	      i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      
	      Data_Value.bp = null;
	      
	      Bundle animBundle = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation3,
					R.anim.animation4).toBundle();
		  	
	      finish();
	      startActivity(i1, animBundle);
	}
	
}
