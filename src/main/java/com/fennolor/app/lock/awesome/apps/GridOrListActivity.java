/*
 * Shows a full-screen list with one row per page, labelled from Page No 1 upward, and opens the
 * page viewer at the row that was tapped. The page count comes from the shared Utils instance, and
 * the tapped row index goes to MainActivity as the "pageno" extra. This screen finishes itself
 * when it opens the viewer, so each back step recreates the screen it leads to. Two banners fill
 * two layout slots, and a shared interstitial is shown on entry if one has already loaded.
 */
package com.fennolor.app.lock.awesome.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GridOrListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_grid);
		
        // Builds one label per page: with totalPages = 3 the rows read Page No 1, Page No 2 and
        // Page No 3, and a total of zero leaves the list empty.
        String[] PageNoArray = new String[Utils.getUtil().totalPages];
        for (int i = 0; i < PageNoArray.length; i++) {
        	PageNoArray[i] = "Page No "+ (i+1);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_single, PageNoArray);

        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				
				Intent mainPage = new Intent(GridOrListActivity.this, MainActivity.class);
				// The zero-based row position is sent unchanged; MainActivity adds one when it
				// shows the label.
				mainPage.putExtra("pageno", position);
				startActivity(mainPage);
				finish();
			}
		});
        
       load_ad_mob_banner();
       load_ad_mob_banner1();
       admob_interstial();
	}
	
	@Override
	public void onBackPressed() {
		// Back opens the menu again explicitly, because the menu finished itself when it opened
		// this screen.
		Intent menu = new Intent(GridOrListActivity.this, MenuActivity.class);
		startActivity(menu);
		finish();
	}

	public void load_ad_mob_banner()
    {
    	AdView mAdView = new AdView(this);
    	mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(getString(R.string.admob_banner_ad_id));
		RelativeLayout myLayout = (RelativeLayout) findViewById(R.id.adlayout);
		myLayout.addView(mAdView);
		mAdView.loadAd(new AdRequest.Builder().build());
    }
	public void load_ad_mob_banner1()
    {
    	AdView mAdView = new AdView(this);
    	mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(getString(R.string.admob_banner_ad_id));
		RelativeLayout myLayout = (RelativeLayout) findViewById(R.id.adlayout1);
		myLayout.addView(mAdView);
		mAdView.loadAd(new AdRequest.Builder().build());
    }
	/**
	 * Shows the shared interstitial only when it exists and has loaded, then starts loading the
	 * next one for a later screen; otherwise nothing happens.
	 */
	public void admob_interstial() {
		if (Utils.adMobInterstitial != null) {
			if (Utils.adMobInterstitial.isLoaded()) {
				Utils.adMobInterstitial.show();
				Utils.loadInterstitialAd(this);
			}
		}
	}
}
