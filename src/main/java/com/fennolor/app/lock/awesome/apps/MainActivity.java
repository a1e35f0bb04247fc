/*
 * Hosts the page viewer, a ViewPager of page images that opens at the index passed in the "pageno"
 * extra, with a label that shows the one-based page number. The adapter built here keeps that
 * label and its PositionOfImage field in step as pages change, while the public View handlers move
 * the pager or share an image. Tapping the label opens a numeric prompt that jumps to a page, and
 * the go_to view shares a fixed drawable through external storage. Back leads to the page list.
 */
package com.fennolor.app.lock.awesome.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

	/**
	 * Built in onCreate from the application context; it supplies the image list and the page
	 * count to the adapter.
	 */
	private Utils utils;
	private MainActivityAdapter adapter;
	private ViewPager viewPager;
	Bitmap bm;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		viewPager = (ViewPager) findViewById(R.id.pager);
		TextView page = (TextView) findViewById(R.id.textView1);
		TextView go_to = (TextView) findViewById(R.id.go_to);
		utils = new Utils(getApplicationContext());
		// Falls back to page 0 when the extra is absent.
		int i = getIntent().getIntExtra("pageno", 0);
		// The label is one-based, so index 4 shows Page 5.
		page.setText("Page " + (i + 1));
		adapter = new MainActivityAdapter(MainActivity.this,
				utils.getFilePaths(), viewPager, page, utils.getTotalNoOfPages());
		viewPager.setAdapter(adapter);
		// Set after the adapter is attached so the pager has pages to move to; ViewPager clamps an
		// index past the last page.
		viewPager.setCurrentItem(i);
		load_ad_mob_banner();
		load_statapp_banner_top();
		admob_interstial();
		// The go_to view is wired to shareThroughSDCard here, not to the go_to(View) method below.
		go_to.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareThroughSDCard();

			}
		});
		// Tapping the page label opens the page-jump prompt.
		page.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog();
			}
		});

	}

	public void go_to(View v) {

		// Uses adapter.PositionOfImage, which the adapter's page listener sets on each page
		// change.
		Bitmap myImageDrawable = BitmapFactory.decodeResource(getResources(),utils.getCurrentImage(adapter.PositionOfImage));
		// The bitmap is inserted into the media store so the receiving app can read it through a
		// content Uri.
		Uri imageUri = getImageUri(getApplicationContext(),
				myImageDrawable);

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		String shareBody = "market://details?id=" + getPackageName();
		sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sendIntent.setType("image/png");
		// Grants the receiving app read access to the image Uri.
		sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		startActivity(Intent.createChooser(sendIntent, "Share Picture"));
	}

	public void arrow_r(View v) {
		int currentItem = viewPager.getCurrentItem();
		// ViewPager clamps the index, so at the last page nothing moves; arrow_l likewise stops at
		// index 0.
		viewPager.setCurrentItem(currentItem + 1);

		
	}

	public void arrow_l(View v) {
		int currentItem = viewPager.getCurrentItem();
		viewPager.setCurrentItem(currentItem - 1);

		
	}

	public static Uri getImageUri(Context inContext, Bitmap inImage) {
		// Each call adds a new image entry with an empty title and description, and the returned
		// path string is parsed as a Uri.
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
				inImage, "", "");
		return Uri.parse(path);
	}

	public void share(View v) {



		// Takes the image from utils.ids at the pager's current item, not from the adapter's
		// tracked position.
		Bitmap myImageDrawable = BitmapFactory.decodeResource(getResources(),
				utils.ids[viewPager
						.getCurrentItem()]);
		Uri imageUri = getImageUri(getApplicationContext(),
				myImageDrawable);

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		sendIntent.setType("image/png");

		startActivity(Intent.createChooser(sendIntent, "Share Picture"));

	}

	public void wall(View v) {

	}

	public void download(View v) {
		

	}

	public void dialog() {

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View promptView = layoutInflater.inflate(R.layout.prompt, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setView(promptView);

		final EditText userInput = (EditText) promptView
				.findViewById(R.id.editTextDialogUserInput);
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

                        // Input is a one-based page number, so an entry of 3 moves to index 2; a
                        // number above the page count shows a toast with the total instead, and
                        // text that is not an integer makes parseInt throw NumberFormatException.
                        if (Integer.parseInt(userInput.getText().toString()) <= utils.getTotalNoOfPages()) {

                            int page = Integer.parseInt(userInput.getText().toString());
                            viewPager.setCurrentItem(page - 1);

                        } else {

                            Toast.makeText(MainActivity.this,
                                    "No page Exist" + "\n" + "Total Pages are "+ utils.getTotalNoOfPages(),
                                    Toast.LENGTH_LONG).show();
                        }



					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	public void startapp() {
		// Shows the current StartApp ad and then starts loading the next one.
		startAppAd.showAd();
		startAppAd.loadAd();
	}
	public void load_statapp_banner_top() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
		});
	}
	public void shareThroughSDCard() // this function share throughSDCard
	{
		String shareBody = "https://play.google.com/store/apps/details?id="+ getPackageName();

		// The shared image is always the sliding1 drawable, not the current page.
		final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.sliding1);

		// The result of mkdirs is not checked, so a folder that cannot be created shows up as the
		// FileOutputStream exception below.
		final File filepath = Environment.getExternalStorageDirectory();
		final File dir = new File(filepath.getAbsolutePath() + "/LovePoetry/");
		dir.mkdirs();
		// The file name is the same on every call, so each share overwrites the previous PNG.
		final File file = new File(dir, "sample_wallpaper.png");
		try
		{

			final Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/png");
			final OutputStream output = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			output.flush();
			output.close();
			// A file Uri is shared, so the receiving app reads the PNG straight from this path.
			final Uri uri = Uri.fromFile(file);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(share, "LovePoetry"));

		} catch (Exception e)
		{
			// Any failure while writing or sharing is printed and shown in a toast, and no chooser appears.
			e.printStackTrace();
			Toast.makeText(this, "Sharing failed", Toast.LENGTH_LONG).show();
		}
	}
	public void load_ad_mob_banner() {
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(getString(R.string.admob_banner_ad_id));
		RelativeLayout myLayout = (RelativeLayout) findViewById(R.id.adlayout);
		myLayout.addView(mAdView);
		mAdView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Posting with a 1 ms delay runs the check after onCreate returns; the interstitial shows only
	 * if it has already loaded, and then the next one starts loading.
	 */
	public void admob_interstial() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (Utils.adMobInterstitial != null) {
					if (Utils.adMobInterstitial.isLoaded()) {
						Utils.adMobInterstitial.show();
						Utils.loadInterstitialAd(MainActivity.this);
					}
				}
			}
		}, 1);
	}

	@Override
	public void onBackPressed() {
		// Back always opens a new page list, since the list finished itself when it opened this
		// screen.
		Intent i = new Intent(MainActivity.this, GridOrListActivity.class);
		startActivity(i);
		finish();
	}

}
