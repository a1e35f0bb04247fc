/*
 * Supplies the page views for the viewer's ViewPager: each page inflates a layout, shows the
 * drawable id stored at its position, and gets zoom limits of 1x to 2x. Creating a page also
 * installs a listener that records the selected position in PositionOfImage, rewrites the shared
 * page label, and calls the activity's StartApp ad when the seventh page is selected. The
 * constructor stores false under the "showadd" preference. A page-jump prompt and an interstitial
 * loader work like the activity's own.
 */
package com.fennolor.app.lock.awesome.apps;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.imagezoom.ImageAttacher;

import java.util.ArrayList;

public class MainActivityAdapter extends PagerAdapter {

	private MainActivity _activity;
	private LayoutInflater inflater;
	private int currentPage;
	private ImageView mImaView;
	/**
	 * Drawable resource ids, one per page; its size is the page count the pager uses.
	 */
	private ArrayList<Integer> _imagePaths;

	ViewPager viewPager;
	TextView page;
	int totalPages;
	int[] pageno;
	/**
	 * Zero-based index of the selected page, set by PageListener and read by MainActivity.go_to.
	 */
	int PositionOfImage;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	// constructor
	public MainActivityAdapter(MainActivity activity,
			ArrayList<Integer> imagePaths, ViewPager viewPager, TextView page,
			int totalPages) {
		this._activity = activity;
		this._imagePaths = imagePaths;
		this.viewPager = viewPager;
		this.page = page;
		this.totalPages = totalPages;

		// Writes showadd = false, committed synchronously, each time an adapter is built.
		preferences = PreferenceManager.getDefaultSharedPreferences(_activity);
		editor = preferences.edit();
		editor.putBoolean("showadd", false);
		editor.commit();
		pageno = new int[70];

		for (int j = 0; j < pageno.length; j++) {
			pageno[j] = j + 1;
		}
	}

	@Override
	public int getCount() {
		return this._imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is identified by its own root view, which instantiateItem returns as the key.
		return view == object;
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot false so the view is added to the container only once, by
		// addView below.
		View viewLayout = inflater.inflate(R.layout.a_page, container, false);

		mImaView = (ImageView) viewLayout.findViewById(R.id.imageView1);
		mImaView.setImageResource(_imagePaths.get(position));
		usingSimpleImage(mImaView);
		container.addView(viewLayout);

		PageListener pageListener = new PageListener();
		// Every page that is created replaces the pager's listener with a new PageListener; they
		// all write the same fields, so only the last one set runs.
		viewPager.setOnPageChangeListener(pageListener);

		return viewLayout;
	}




	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added, so the pager can drop pages that are off
		// screen.
		container.removeView((View) object);

	}

	private class PageListener extends ViewPager.SimpleOnPageChangeListener {

		private PageListener() {
		}

		public void onPageSelected(int position) {
			// Position 6 is the seventh page, which is labelled Page 7.
			if (position == 6) {
				startapp();
			}
			PositionOfImage = position;
			int pageNoShow = position + 1;

			page.setText("Page " + pageNoShow);

			
		}

	}

	public void dialog() {

		LayoutInflater layoutInflater = LayoutInflater.from(_activity);
		View promptView = layoutInflater.inflate(R.layout.prompt, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				_activity);

		alertDialogBuilder.setView(promptView);

		final EditText userInput = (EditText) promptView
				.findViewById(R.id.editTextDialogUserInput);
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						
						
						// Same rule as the activity's prompt: an entry of 5 goes to index 4, and
						// values above totalPages show a short toast instead.
						if (Integer.parseInt(userInput.getText().toString()) <= totalPages) {
							int page = Integer.parseInt(userInput.getText()
									.toString());

							viewPager.setCurrentItem(page - 1);
						} else {

							Toast.makeText(_activity,
									"No page Exist" + "\n"
											+ "Total Pages are " + totalPages,
									Toast.LENGTH_SHORT).show();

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

	public void usingSimpleImage(ImageView imageView) {
		ImageAttacher mAttacher = new ImageAttacher(imageView);
		// MAX_ZOOM and MIN_ZOOM are static, so these limits apply to every ImageAttacher and are
		// set again for each page.
		ImageAttacher.MAX_ZOOM = 2.0F;
		ImageAttacher.MIN_ZOOM = 1.0F;
		MatrixChangeListener mMaListener = new MatrixChangeListener();
		mAttacher.setOnMatrixChangeListener(mMaListener);
		PhotoTapListener mPhotoTap = new PhotoTapListener();
		mAttacher.setOnPhotoTapListener(mPhotoTap);

	}

	private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {

			

		}
	}

	

	private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {
			
			
		}
	}

	public void admob_interstial() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Builds a new interstitial on each call and shows it as soon as it loads,
				// separate from the shared Utils.adMobInterstitial.
				final PublisherInterstitialAd adMobInterstitial = new PublisherInterstitialAd(_activity);
				adMobInterstitial.setAdUnitId(_activity.getString(R.string.admob_intertitial_ad_id));
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
				adMobInterstitial.loadAd(adRequest);
				adMobInterstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						if (adMobInterstitial.isLoaded()) {
							adMobInterstitial.show();
						}

					}
				});
			}
		});
	}

	public void startapp() {
		_activity.startapp();
	}
}
