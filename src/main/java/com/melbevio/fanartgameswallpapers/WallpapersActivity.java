/*
 * Lets the user browse a ring of drawables named fg1 to fg100 as the full-screen background, and
 * set the one on screen as the system wallpaper. The counter cont holds the current index. next
 * and back step it with wraparound and look the drawable up by name, while ok decodes that same
 * drawable, scales it to the screen size and applies it. The first step taken after the
 * interstitial ad has loaded shows that ad once per activity instance.
 */
package com.melbevio.fanartgameswallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class WallpapersActivity extends Activity {
	/**
	 * Index of the drawable on screen, kept in 1..100; it starts at 1 to match the fg1 background
	 * set in onCreate.
	 */
	int cont = 1;
RelativeLayout layout;
private InterstitialAd intersticial;
WallpaperManager myWallpaperManager;
Resources res;
int id;
/**
 * Set once the interstitial has been shown, so later steps never show it again.
 */
boolean aparecer=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_wallpapers);
		
		
		intersticial = new InterstitialAd(this);
		intersticial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		AdRequest adRequest2 = new AdRequest.Builder()
        .build();
		intersticial.loadAd(adRequest2);		
		
		AdView adView = (AdView) findViewById(R.id.bannerAdT2);
	 AdRequest adRequest = new AdRequest.Builder().build();    
	 adView.loadAd(adRequest);
	    
		layout = (RelativeLayout) findViewById(R.id.relative); 
		layout.setBackgroundResource(R.drawable.fg1);
		myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
		res=getResources();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	
	
	  public void ok(View view) {
		  
		  
			   int id=res.getIdentifier("fg"+cont,"drawable", getApplicationContext().getPackageName());	
			   Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), id);
			   Display display = getWindowManager().getDefaultDisplay();
			   // Scaling to the display's width and height fills the screen exactly and does not
			   // keep the image's aspect ratio.
			   Bitmap bitmapResized = Bitmap.createScaledBitmap(myBitmap, display.getWidth(), display.getHeight(), true);
			   try {
			   myWallpaperManager.setBitmap(bitmapResized);	   
			   } catch (IOException e) {
			   e.printStackTrace();
			   // Returning here skips the success toast when the wallpaper could not be set.
			   return;
			   }		   
			   
			   Context context = getApplicationContext();
				CharSequence text = "Wallpaper OK!";
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
	   
	    }
	  
	public void next(View view) {

		
		
		 if(!aparecer && intersticial.isLoaded()){
				intersticial.show();
				aparecer=true;
			}
		 
		 				cont++;
						// Wraps past the last image: from 100, cont becomes 101 and is reset to 1.
						if (cont==101) cont=1;
						
						   int id=res.getIdentifier("fg"+cont,"drawable", getApplicationContext().getPackageName());
						   layout.setBackgroundResource(id);	      				  				                  
				
	}
	
	public void back(View view) {

		
		   if(!aparecer && intersticial.isLoaded()){
				intersticial.show();
				aparecer=true;
			}
		   
		   			cont--;
					// Wraps before the first image: from 1, cont becomes 0 and is set to 100.
					if (cont==0) cont=100;

					id=res.getIdentifier("fg"+cont,"drawable", getApplicationContext().getPackageName());
					   layout.setBackgroundResource(id);	      
			   				 
				
	}
}
