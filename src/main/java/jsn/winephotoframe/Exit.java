/*
 * Runs an exit confirmation screen that, when a network is active, also lists other apps in a
 * grid. onCreate checks isOnline. Online, it starts GetMoreApps, which fetches JSON off the UI
 * thread, appends one name/link/icon map per entry to Data_List, and then binds Gv_Adapter over
 * that same list. Offline, it hides the grid and shows ll_exit. Grid taps read Data_List by
 * position and open the link. Yes broadcasts ACTION_CLOSE and finishes, no returns to Splash, and
 * back does nothing.
 */
package jsn.winephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit extends Activity {

    Button btnyes, btnno;
    ImageView ivexit;
    LinearLayout ll_exit;

    GridView gv;
    private ProgressDialog pDialog;
    /**
     * Holds one map per listed app under the keys TAG_NAME, TAG_LINK and TAG_IMAGES. The
     * background task appends to it, and the adapter and the grid click handler read it by
     * position, so list order is grid order.
     */
    ArrayList<HashMap<String, String>> Data_List;
    
	Gv_Adapter adapter;
    // The system property points the list at another server, such as the stand-in of stubs/.
    private String url = System.getProperty("winephotoframe.more_apps_url",
            "http://0.0.0.0/json_data/jsn_e4.php");
    
    /**
     * TAG_POST names the array in the JSON response; the other three serve both as JSON field
     * names and as keys of the maps in Data_List.
     */
    String TAG_POST = "post", TAG_NAME = "app_name", TAG_LINK = "app_link",
			TAG_IMAGES = "app_icon";

	JSONArray apps = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_exit_layout);
        
        Data_List = new ArrayList<HashMap<String, String>>();

        btnyes = (Button) findViewById(R.id.btnyes);
        btnno = (Button) findViewById(R.id.btnno);

        ivexit = (ImageView) findViewById(R.id.iv_exit);
        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);

        gv = (GridView) findViewById(R.id.gridView2);

        Animation myFadeInAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.blink);

        btnyes.startAnimation(myFadeInAnimation);
        btnno.startAnimation(myFadeInAnimation);
        
        // Only the online branch starts the fetch; the grid stays visible but empty until
        // onPostExecute sets its adapter.
        if (isOnline()) {
            new GetMoreApps().execute();
            ll_exit.setVisibility(View.GONE);

        } else {
            ll_exit.setVisibility(View.VISIBLE);
            gv.setVisibility(View.GONE);
        }

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                try {
                    // Any exception from the lookup, from Uri.parse or from starting the view
                    // intent is swallowed, so a bad entry makes the tap do nothing.
                    String link = Data_List.get(position).get(TAG_LINK);

                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
        });

        btnyes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The action string goes out as a plain broadcast before this screen finishes; any
                // receiver registered for ACTION_CLOSE gets it.
                sendBroadcast(new Intent("ACTION_CLOSE"));

                finish();
            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
        	
        	@SuppressLint("NewApi")
			public void onClick(View v) { 

				// The transition bundle is built first; CLEAR_TOP brings an existing Splash in the
				// task forward with the activities above it removed.
				Bundle animBundle = ActivityOptions.makeCustomAnimation(
	      						getApplicationContext(), R.anim.animation1,
	      						R.anim.animation2).toBundle();
				
				Intent i = new Intent(getApplicationContext(), Splash.class);

				Exit.this.finish();
				
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i, animBundle);
       		
            }
        });

    }
    
    public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null NetworkInfo means no active network, so only a present network that is connected
		// or connecting counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
    

    /**
     * As an AsyncTask, onPreExecute and onPostExecute run on the UI thread and doInBackground off
     * it, so the adapter is attached only after parsing ends.
     */
    private class GetMoreApps extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(Exit.this);

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            ServiceHandler sh = new ServiceHandler();

            // A null response skips parsing and leaves Data_List empty, so the grid shows no
            // cells.
            String jsonStr = sh.makeServiceCall(url, 1);

            Log.d("Response: ", "> " + jsonStr);

            if (jsonStr != null) {
                try {
                    // A missing key or wrong type throws JSONException and stops the loop; rows
                    // added before it stay, so if the third entry lacks app_icon the grid still
                    // shows the first two.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    apps = jsonObj.getJSONArray(TAG_POST);

                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject c = apps.getJSONObject(i);

                        String app_name = c.getString(TAG_NAME);
                        String app_link = c.getString(TAG_LINK);
                        String app_icon = c.getString(TAG_IMAGES);

                        HashMap<String, String> app = new HashMap<String, String>();

                        app.put(TAG_NAME, app_name);
                        app.put(TAG_LINK, app_link);
                        app.put(TAG_IMAGES, app_icon);
                        
                        // adding the app to the list
                        Data_List.add(app);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            
            try {
                // The adapter keeps a reference to Data_List itself; exceptions while binding are
                // swallowed.
                adapter = new Gv_Adapter(Exit.this, Data_List);
                gv.setAdapter(adapter);

            } catch (Exception e) {

            }

        }

    }
    
    // Back is disabled on this screen; the user has to pick yes or no.
    public @Override
	void onBackPressed() {
	}

    
    /**
     * getCount is the list size, while getItem returns null and getItemId 0, so item lookups
     * elsewhere go straight to Data_List by position.
     */
    public class Gv_Adapter extends BaseAdapter {

		ArrayList<HashMap<String, String>> data;

		LayoutInflater inflater;

		Context context;

		HashMap<String, String> resultp = new HashMap<String, String>();

		HashMap<String, String> more = new HashMap<String, String>();

		public Gv_Adapter(Context context,
                          ArrayList<HashMap<String, String>> items) {

			this.context = context;

			data = items;
		}

		public int getCount() {
			return data.size();

		}

		public Object getItem(int i) {
			return null;
		}

		public long getItemId(int i) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Each call inflates a fresh cell and ignores convertView; Picasso loads the icon URL
			// into the cell's ImageView, and any exception leaves the cell with the layout's
			// defaults.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View gridimage = inflater.inflate(R.layout.ad_start_exit_list,
					parent, false);

			try {

				resultp = data.get(position);
				more = data.get(0);
				
				String strurl = resultp.get(TAG_IMAGES);
				
				TextView appname1 = (TextView) gridimage.findViewById(R.id.appname1);

				ImageView appicon1 = (ImageView) gridimage.findViewById(R.id.appicon1);

				appname1.setText(resultp.get(TAG_NAME));

				Picasso.with(getApplicationContext()).load(strurl)
						.into(appicon1);

			} catch (Exception e) {
			}

			return gridimage;
		}
	}
    

}
