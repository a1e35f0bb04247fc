/*
 * Holds the eight page drawables in page order and hands them out as an array, a fresh boxed list,
 * a count or one id by zero-based index. It also keeps static state the activities share: the
 * screen size in pixels and the latest interstitial.
 */
package com.fennolor.app.lock.awesome.apps;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;

/**
 * The page images, the screen size in pixels and the interstitial that the activities share.
 */
public class Utils {

	/**
	 * Read once when the class loads, from the system's display metrics rather than any
	 * activity's.
	 */
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
	public static PublisherInterstitialAd adMobInterstitial;
	private static Utils util;

	// The page images, in page order.
	public int[] ids = { R.drawable.page1, R.drawable.page2, R.drawable.page3, R.drawable.page4,
			R.drawable.page5, R.drawable.page6, R.drawable.page7, R.drawable.page8 };
	public int totalPages = ids.length;

	public Utils(Context context) {
	}

	/**
	 * Built lazily on the first call with a null context, which the constructor ignores.
	 */
	public static Utils getUtil() {
		if (util == null) {
			util = new Utils(null);
		}
		return util;
	}

	public ArrayList<Integer> getFilePaths() {
		ArrayList<Integer> filePaths = new ArrayList<Integer>();
		for (int id : ids) {
			filePaths.add(id);
		}
		return filePaths;
	}

	public int getTotalNoOfPages() {
		return totalPages;
	}

	/**
	 * Zero-based: position 3 gives page4, and a position outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getCurrentImage(int position) {
		return ids[position];
	}

	/**
	 * Starts loading a new interstitial and keeps it in adMobInterstitial.
	 */
	public static void loadInterstitialAd(Context context) {
		// Each call replaces the previous interstitial, so readers see whatever the latest call
		// built.
		adMobInterstitial = new PublisherInterstitialAd(context);
		adMobInterstitial.setAdUnitId(context.getString(R.string.admob_intertitial_ad_id));
		adMobInterstitial.loadAd(new PublisherAdRequest.Builder().build());
	}
}
