/*
 * Shows the bitmap in Data_Value.pass_bm full screen and offers three actions: share the file
 * whose path is Data_Value.pass_st, go back to Gridview_Folder_Activity, or go home to Splash. The
 * transition bundle is built once in onCreate and reused by the back and home buttons and by
 * system back, so onCreate must run before any of them.
 */
package jsn.winephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class Fullview_Activity extends Activity{
 	
   ImageView ivfull, bshare, bback, bhome;
   Bundle animBundle;

   @SuppressLint("NewApi")
@Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.fullview);

       ivfull = (ImageView) findViewById(R.id.ivfull);
       bshare = (ImageView) findViewById(R.id.bshare);
       bback = (ImageView) findViewById(R.id.bback_fullview);
       bhome = (ImageView) findViewById(R.id.bhome_fullview);
       
       // A null bitmap only shows a toast; the buttons still work, and sharing depends only on
       // pass_st.
       if(Data_Value.pass_bm!=null){
       	ivfull.setImageBitmap(Data_Value.pass_bm);
       }
       else {
	    	Toast.makeText(getApplicationContext(), "Image Not Loaded...",Toast.LENGTH_SHORT).show();
	    }
       
       animBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation3,
					R.anim.animation4).toBundle();
       
       bshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				// The file at path pass_st is sent as the shared stream. The text extra names the
				// app and package.
				Uri screenshotUri = Uri.fromFile(new File(Data_Value.pass_st));
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_TEXT,Data_Value.app_name+" Create By : "	+Data_Value.packge_name);
				intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				
				Intent openInChooser = Intent.createChooser(intent, "Share image using");
				Toast.makeText(getApplicationContext(), "Share Image",Toast.LENGTH_SHORT).show();
				startActivity(openInChooser);
				
			}
		});
       
       bback.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {
           	
           	Intent i = new Intent(getApplicationContext(), Gridview_Folder_Activity.class);
           	
           	 // CLEAR_TOP brings an existing grid activity in the task forward with those above it
           	 // removed; this screen finishes first either way.
           	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           	    
               finish();
               startActivity(i,animBundle);

           }

       });
       
       bhome.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {
           	
           	// Home finishes this screen and returns to Splash with the same CLEAR_TOP behaviour.
           	Intent i = new Intent(getApplicationContext(), Splash.class);
           	
          
           	finish();
           	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(i,animBundle);

           }

       });
    
       
   }
   
   public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only for an active network that is connected or connecting; a null
		// NetworkInfo counts as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
		
	}
   
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// System back matches the back button: it finishes and returns to the grid with the shared
		// transition bundle.
		Intent i = new Intent(getApplicationContext(), Gridview_Folder_Activity.class);
	  	
	      	
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
	    finish();
        startActivity(i,animBundle);
		    
		
	}
}
