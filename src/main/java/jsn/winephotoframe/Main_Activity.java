/*
 * Shows a grid of numbered frame thumbnails from a layout and sends the tapped frame's number to
 * Edit_Activity. A tap asks for an interstitial ad, then starts the editor at once with a custom
 * slide animation. The frame number goes in the "pass" extra. Back goes to Splash instead of
 * leaving the app. isOnline reports whether the device has a usable network connection.
 */
package jsn.winephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Main_Activity extends Activity 
{
	 ImageView iv1,iv2,iv3,iv4,iv5,iv6,iv7,iv8,iv9,iv10,iv11,iv12,iv13,iv14,iv15,iv16,iv17,iv18,iv19,iv20,iv21,iv22,
	 iv23,iv24,iv25,iv26,iv27,iv28,iv29,iv30 ,iv31,iv32,iv33,iv34,iv35,iv36,iv37,iv38,iv39,iv40,iv41,iv42,iv43,iv44,
	 iv45,iv46,iv47,iv48,iv49,iv50 ;

	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_main);
	}

	// Shows an interstitial ad and opens the editor with the number of the tapped frame
	@SuppressLint("NewApi") public void onclick(View v) 
	{
        // A fresh ad object is built on every tap, so no ad state is carried from one tap to the
        // next.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Data_Value.AD_UNIT_ID);
        // Registering the emulator as a test device makes it receive test ads rather than live
        // ones.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
                  interstitialAd.loadAd(adRequest);
                  
                  
            // loadAd works asynchronously, so right after the request this check is usually false.
            // The listener below shows the ad once loading completes.
            if (interstitialAd.isLoaded()) 
            {
            	interstitialAd.show();
            }
                 
            
            interstitialAd.setAdListener(new AdListener() {
            	
                @Override
                public void onAdLoaded() 
                {
                	// Re-checked before show, because show on an ad that is not ready does not
                	// display anything.
                	if (interstitialAd.isLoaded()) 
                		interstitialAd.show();
                   
                }
                
                @Override
                public void onAdFailedToLoad(int errorCode) 
                {
  				}
            });
        

		// Started regardless of the ad outcome, so the ad, if it loads, appears over or after the
		// editor.
		Intent in=new Intent(Main_Activity.this,Edit_Activity.class);
		// CLEAR_TOP finishes any activities above an existing Edit_Activity in the task, so
		// repeated taps do not stack editors on the back stack.
		in.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Each view id i1 to i22 maps to the same number in "pass". For example, tapping
				// i7 sends pass=7, and the editor uses that value to pick the frame.
				switch (v.getId()) {
		case R.id.i1:
			in.putExtra("pass",1);
			 // animation1 plays for the entering screen and animation2 for the leaving one.
			 // ActivityOptions needs API 16, which is why onclick carries the NewApi suppression.
			 Bundle anim1 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim1 );
			break;
		case R.id.i2:
			in.putExtra("pass",2);
			 Bundle anim2 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim2);
			break;
		case R.id.i3:
			in.putExtra("pass",3);
			 Bundle anim3 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim3);
			break;
		case R.id.i4:
			in.putExtra("pass",4);
			 Bundle anim4 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim4);
			break;
		case R.id.i5:
			in.putExtra("pass",5);
			 Bundle anim5 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim5);
			break;

		case R.id.i6:
			in.putExtra("pass",6);
			 Bundle anim6 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim6);
			break;
		case R.id.i7:
			in.putExtra("pass",7);
			 Bundle anim7 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim7);
			break;

		case R.id.i8:
			in.putExtra("pass",8);
			 Bundle anim8=  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim8);
			break;
		case R.id.i9:
			in.putExtra("pass",9);
			 Bundle anim9 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim9);
			break;
		case R.id.i10:
			in.putExtra("pass",10);
			 Bundle anim10 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim10);
			break;
		case R.id.i11:
			in.putExtra("pass",11);
			 Bundle anim11 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim11);
			break;

		case R.id.i12:
			in.putExtra("pass",12);
			 Bundle anim12 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim12);
			break;
		case R.id.i13:
			in.putExtra("pass",13);
			 Bundle anim13 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim13);
			break;
		case R.id.i14:
			in.putExtra("pass",14);
			 Bundle anim14 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim14);
			break;
		case R.id.i15:
			in.putExtra("pass",15);
			 Bundle anim15 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim15);
			break;
		case R.id.i16:
			in.putExtra("pass",16);
			 Bundle anim16 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim16);
			break;
		case R.id.i17:
			in.putExtra("pass",17);
			
			   Bundle anim17 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim17);
			break;
		case R.id.i18:
			in.putExtra("pass",18);
			Bundle anim18 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim18);
			break;
		case R.id.i19:
			in.putExtra("pass",19);
			 Bundle anim19 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim19);
			break;
		case R.id.i20:
			in.putExtra("pass",20);
			 Bundle anim20 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim20);
			break;
		case R.id.i21:
			in.putExtra("pass",21);
			 Bundle anim21 =  ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim21);
			break;
		case R.id.i22:
			in.putExtra("pass",22);
			 Bundle anim22=  ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation1, R.anim.animation2).toBundle();
			startActivity(in,anim22);
			break;
		// Any other view id opens nothing, but the ad request above has already been made by this
		// point.
		default:
			break;
		}
	}

	/**
	 * Returns true only when an active network exists and is connected or connecting. A null
	 * active network, as in airplane mode, gives false.
	 */
	public boolean isOnline()
	{
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // The null check comes first because getActiveNetworkInfo returns null when no network is
	    // active.
	    if (netInfo != null && netInfo.isConnectedOrConnecting())
	    {
	    return true;
	    }
	    return false;
	 }
	
	/**
	 * Adds nothing beyond the framework's resume handling.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Replaces the default back action, which would simply finish this activity, with an animated
	 * return to Splash.
	 */
	@SuppressLint("NewApi") @Override
	public void onBackPressed() 
	{
		Intent in=new Intent(getApplicationContext(),Splash.class);
		in.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Uses animation3 and animation4, a different pair from the forward transition into the
		// editor.
		Bundle animBundle=ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation3,R.anim.animation4).toBundle();
		// Finishing before the launch removes this screen from the back stack, so pressing back on
		// Splash does not return here. startActivity still works afterwards because the activity
		// is not yet destroyed.
		finish();
		startActivity(in,animBundle);
	}
	
	
}
