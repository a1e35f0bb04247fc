/*
 * Runs the start menu: it starts loading the shared interstitial, shows a StartApp ad, and stacks
 * four sections, each 15% of the screen height and the full width, centred one below the other
 * through AppLayoutParam. Its click handlers open the page list or store pages, or share the
 * launcher icon through external storage. All sizes are percentages of Utils.screenWidth and
 * Utils.screenHeight, so if those are 0 every section gets size 0. Exit and back show an
 * interstitial that has already loaded, queue the next one, and finish.
 */
package com.fennolor.app.lock.awesome.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MenuActivity extends Activity {

    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);
        // Loads the first interstitial; each one shown loads the next.
        Utils.loadInterstitialAd(this);
        startAppAd.showAd();
        startAppAd.loadAd();
        RelativeLayout titlelayout = (RelativeLayout) findViewById(R.id.title);
        // Height 15 and width 100 are percentages: on a screen 1920 pixels high and 1080 wide this
        // gives 288 by 1080 pixels. The title has no anchor, and each later section sits below the
        // one before it.
        titlelayout.setLayoutParams(AppLayoutParam(15, 100, 0, 0, 0, 0, null));
        RelativeLayout morelayout = (RelativeLayout) findViewById(R.id.more);
        morelayout.setLayoutParams(AppLayoutParam(15, 100, 0, 0, 0, 0,titlelayout));
        RelativeLayout sharelayout = (RelativeLayout) findViewById(R.id.share);
        sharelayout.setLayoutParams(AppLayoutParam(15, 100, 0, 0, 0, 0,morelayout));
        RelativeLayout ratelayout = (RelativeLayout) findViewById(R.id.rate);
        ratelayout.setLayoutParams(AppLayoutParam(15, 100, 0, 0, 0, 0,sharelayout));

        load_ad_mob_banner();
    }//onCreate


    /**
     * Finishing here means the page list's back handler has to open the menu again itself.
     */
    public void titleclick(View v){
        Intent i = new Intent(MenuActivity.this,GridOrListActivity.class);
        startActivity(i);
        finish();
    }
    public void moreclick(View v){
        // Opens a publisher search in whichever app handles the market scheme.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:\"Example%20Publisher\""));
        startActivity(goToMarket);
    }
    public static Uri getImageUri(Context inContext, Bitmap inImage) throws FileNotFoundException{
        // Adds a new media store entry with an empty title and description and parses the returned
        // path as a Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "", "");
        return Uri.parse(path);

    }
    public void shareclick(View v){
        shareThroughSDCard();
    }

    public void shareThroughSDCard() // this function share throughSDCard
    {
        String shareBody = "https://play.google.com/store/apps/details?id="+getPackageName();


        // Shares the launcher icon, not a page.
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        final File filepath = Environment.getExternalStorageDirectory();
        // Uses a different folder from MainActivity's share but the same file name, which is
        // overwritten on each share.
        final File dir = new File(filepath.getAbsolutePath() + "/islamic/");
        dir.mkdirs();
        final File file = new File(dir, "sample_wallpaper.png");
        try
        {

            final Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            final OutputStream output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            output.close();
            final Uri uri = Uri.fromFile(file);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(share, "islamic"));

        } catch (Exception e)
        {
            // Failures are printed and shown in a toast, and no chooser opens.
            e.printStackTrace();
            Toast.makeText(this, "Sharing failed", Toast.LENGTH_LONG).show();
        }
    }
    private void share_function() {

    }

    public RelativeLayout.LayoutParams AppLayoutParam(float height,float width,float mL,float mT,float mR,float mB,View below) {
        // Width is a percentage of the screen width and height a percentage of the screen height;
        // all four margins use the height scale, including the left and right ones.
        RelativeLayout.LayoutParams paramName = new RelativeLayout.LayoutParams(getSize("w",width), getSize("h",height));
        paramName.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        // With a null anchor the view stays at the top of its parent.
        if (below!=null){
            paramName.addRule(RelativeLayout.BELOW,below.getId());
        }
        paramName.setMargins(getSize("h",mL), getSize("h",mT), getSize("h",mR), getSize("h",mB));
        return paramName;
    }
    public void rateclick(View v){
        // Opens this app's own store listing; feedclick below builds the same intent.
        String app_link="market://details?id="+ getPackageName();
        Intent myIntent=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(app_link));
        startActivity(myIntent);
    }
    public void feedclick(View v){
        String app_link="market://details?id="+ getPackageName();
        Intent myIntent=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(app_link));
        startActivity(myIntent);
    }

    public void exitclick(View v){

        // The ad is shown only if it has already loaded, and finish runs either way, so the menu
        // closes even when no ad appears.
        if (Utils.adMobInterstitial != null) {
            if (Utils.adMobInterstitial.isLoaded()) {
                Utils.adMobInterstitial.show();
                Utils.loadInterstitialAd(MenuActivity.this);
            }
        }
        finish();

    }
    @Override
    public void onBackPressed() {
        if (Utils.adMobInterstitial != null) {
            if (Utils.adMobInterstitial.isLoaded()) {
                Utils.adMobInterstitial.show();
                Utils.loadInterstitialAd(MenuActivity.this);
            }
        }
        finish();
    }


    public void load_ad_mob_banner()
    {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.admob_banner_ad_id));
        RelativeLayout myLayout = (RelativeLayout) findViewById(R.id.add);

        // Replaces the banner slot's layout params with full width, bottom-aligned and centred,
        // before the banner is added to it.
        RelativeLayout.LayoutParams paramName = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramName.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        paramName.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        myLayout.setLayoutParams(paramName);
        myLayout.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
    public int getSize(String dimension, float size) {
        float x ;
        // Any dimension other than "w" uses the height. For example, size 15 with screenHeight
        // 1920 gives 15 / 100 * 1920 = 288, and the int cast truncates, so 288.6 would become 288.
        if (dimension.equals("w")) {

            x = (size / 100) * Utils.screenWidth;

        } else {
            x = (size / 100) * Utils.screenHeight;
        }
        return (int) x;
    }
    public void admob_interstial() {
        // Waits 500 ms before checking, which gives a load started earlier some time to finish; if
        // it has not loaded by then, nothing is shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (Utils.adMobInterstitial != null) {
                    if (Utils.adMobInterstitial.isLoaded()) {
                        Utils.adMobInterstitial.show();
                        Utils.loadInterstitialAd(MenuActivity.this);
                    }
                }
            }
        }, 500);
    }
}//endofclass
