/*
 * Shows a loading spinner at launch, readies the bundled svgdata.sql database and any stored ad
 * image list, then leaves for HomeActivity or waits for a network. onCreate checks storage
 * permission, and DataLoadTask starts either there or from onRequestPermissionsResult. When the
 * task finishes it posts splashRunnable. That runnable either calls showInterstitialOrProceed or
 * registers networkCallback, whose onAvailable calls showInterstitialOrProceed again. The
 * networkAvailable, isActive and waitingForNetwork flags are shared between these callbacks and
 * the lifecycle methods.
 */
package com.dalvito.designfreeapp.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.Toast;

import b.f.b.b.a.i_2;
import b.f.b.b.h.a.e42;
import b.f.b.b.h.a.kw1;
import app.ui.listeners.AdLoadListener;
import app.ui.listeners.AdImageListTypeToken;
import app.database.PhotoDatabase;
import b.i.a.i.d.LoadingDrawable;
import app.util.DrawConstants;
import app.util.DrawUtils;
import app.util.PrefsHelper;

import com.dalvito.designfreeapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import com.google.gson.Gson;

public class SplashActivity extends AppCompatActivity {

	/**
	 * networkAvailable starts true so the first onResume, which runs before onPostExecute has
	 * created handler, does not post splashRunnable. isActive becomes false in onStop.
	 * waitingForNetwork records that networkCallback is registered.
	 */
	public boolean networkAvailable = true, isActive = true, waitingForNetwork = false;
	public i_2 interstitialAd;
	/**
	 * Opened on first run only, then read to its end and closed within DataLoadTask.onPreExecute.
	 */
	public static InputStream sqlStream;

	public Handler handler;
	public Runnable splashRunnable;

	public Context context;
	public PhotoDatabase dbHelper;


	/**
	 * Registered only by checkNetwork. onLost just clears the flag, so a later onResume posts
	 * splashRunnable again.
	 */
	@SuppressLint("NewApi")
	public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
		@Override
		public void onAvailable(Network network) {
			networkAvailable = true;
			showInterstitialOrProceed();
		}

		@Override
		public void onLost(Network network) {
			networkAvailable = false;
		}
	};

	/**
	 * Static, so it takes the activity explicitly. With no active or connecting network it
	 * registers networkCallback for any network with the internet capability and marks
	 * waitingForNetwork; otherwise it only sets networkAvailable to true.
	 */
	public static void checkNetwork(SplashActivity ctx) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		ctx.networkAvailable = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		if (!ctx.networkAvailable) {
			NetworkRequest networkRequest = new NetworkRequest.Builder()
					.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
					.build();
			connectivityManager.registerNetworkCallback(networkRequest, ctx.networkCallback);
			ctx.waitingForNetwork = true;
		}
	}

	/**
	 * Ignored once the activity is finishing or stopped, so a late network callback cannot start
	 * navigation. When kw1.b is true it builds a fresh i_2 and attaches an AdLoadListener, and
	 * this method does not open HomeActivity on that path.
	 */
	public void showInterstitialOrProceed() {
		if (!isFinishing() && isActive) {
			if (kw1.b(getApplicationContext())) {
				interstitialAd = new i_2(this);
				interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
				interstitialAd.a_5.a(new b.f.b.b.a.d_2.a_2().a().a);
				interstitialAd.a(new AdLoadListener(this));
			} else {
				openHomeActivity();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		e42.a().a(getApplicationContext(), "YOUR_ADMOB_APP_ID", null);

		// Preload the shared interstitial unless one is already loaded
		// Failures here are swallowed so the splash still continues without the shared ad.
		try {
			// kw1.b_4 is static, so an i_2 made on an earlier launch survives; it is replaced only
			// when null or when b_4.a() returns false.
			if (kw1.b(getApplicationContext()) && (kw1.b_4 == null || !kw1.b_4.a())) {
				kw1.b_4 = new i_2(getApplicationContext());
				kw1.b_4.a("YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID");
				kw1.b_4.a_5.a(new b.f.b.b.a.d_2.a_2().a().a);
			}
		} catch (Exception e) {
		}

		if (kw1.b(getApplicationContext())) {
			try {
				e42.a().a(getApplicationContext(), "YOUR_ADMOB_APP_ID", null);
			} catch (Exception e) {
			}
		}

		ProgressBar progressBar = findViewById(R.id.spin_kit);
		LoadingDrawable doubleBounce = new LoadingDrawable();
		progressBar.setIndeterminateDrawable(doubleBounce);

		DrawConstants.isDrawing = true;

		context = this;
		// context must be set before hasStoragePermission, which casts it to Activity for the
		// checks and the dialog.
		dbHelper = new PhotoDatabase(context);

		// Without permission, loading waits for onRequestPermissionsResult with code 123.
		if (hasStoragePermission())
			new DataLoadTask().execute();
	}

	/**
	 * Below API 23 it returns true. On API 23 and above it returns false and requests both
	 * permissions with code 123 only when neither is granted. When a rationale is due for both,
	 * the request waits for the dialog's positive button.
	 */
	public boolean hasStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Marshmallow+
			if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
						ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setCancelable(true);
					builder.setTitle("Permission necessary");
					builder.setMessage("Give Permission to access external storage..!!!");
					builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						@TargetApi(16)
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions((Activity) context,
									new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
									123);
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					ActivityCompat.requestPermissions((Activity) context,
							new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
							123);
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * finish() keeps Back from returning to the splash; if starting fails, the stack trace is
	 * printed and the splash stays.
	 */
	public void openHomeActivity() {
		try {
			startActivity(new Intent(getApplicationContext(), HomeActivity.class));
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initDelayedRunnable() {
		handler = new Handler();
		splashRunnable = new Runnable() {
			@Override
			public void run() {
				File rawFolder = new File(
						HomePageActivity.getRawDataDir(SplashActivity.this, "RawData") +
								File.separator + "RawData"
				);
				// With the RawData folder not full and kw1.a false, the splash waits: checkNetwork
				// may register the callback and a toast asks for a connection. Otherwise it
				// proceeds.
				if (!DrawUtils.isFolderFull(rawFolder) && !kw1.a(SplashActivity.this)) {
					SplashActivity.checkNetwork(SplashActivity.this);
					Toast.makeText(SplashActivity.this.getApplicationContext(), "Plz..Connect Intenet..", Toast.LENGTH_LONG).show();
				} else {
					SplashActivity.this.showInterstitialOrProceed();
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		// handler stays null until DataLoadTask finishes; removing the callback stops a pending
		// splashRunnable from running after destroy.
		if (handler != null)
			handler.removeCallbacks(splashRunnable);
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		// unregisterNetworkCallback throws for a callback that is not registered, so the flag
		// gates the call and is cleared after it.
		if (waitingForNetwork) {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			connectivityManager.unregisterNetworkCallback(networkCallback);
			waitingForNetwork = false;
		}
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 123: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					// Permissions granted: load the data
					new DataLoadTask().execute();
				} else {
					// Permissions denied: ask again
					Toast.makeText(context, "You have to allow permission...", Toast.LENGTH_LONG).show();
					// Asks again, unless the user chose not to be asked again: then a new request is
					// denied at once, so the data is loaded without the permission.
					if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
						new DataLoadTask().execute();
					else
						hasStoragePermission();
				}
				return;
			}
		}
	}

	@Override
	public void onResume() {
		if (!isActive) {
			openHomeActivity();
		} else if (!networkAvailable) {
			// Still waiting for a network: onPause removed the callback, so check again.
			handler.post(splashRunnable);
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		// Once false, showInterstitialOrProceed ignores network callbacks and onResume goes
		// straight to HomeActivity.
		isActive = false;
		super.onStop();
	}

	//inner class for data loading
	public class DataLoadTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Runs on the UI thread before doInBackground. Only when svgdata.sql is absent does it let
		 * PhotoDatabase prepare and close the database, then copy the asset over that file. An
		 * existing file or any exception returns early without copying.
		 */
		@Override
		@SuppressLint("SdCardPath")
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				File databaseFile = new File("/data/data/"+
						getPackageName()+"/databases/" + "svgdata.sql");
				if (!databaseFile.exists()) {
					try {
						dbHelper.prepareDatabase();
						dbHelper.closeDatabase();
						sqlStream = getAssets().open("svgdata.sql");

					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

				} else {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			OutputStream s;
			try {
				s = new FileOutputStream("/data/data/com.dalvito.designfreeapp/databases/svgdata.sql");
				int size;
				byte[] buffer = new byte[1024];

				// read returns -1 at end of stream; each pass writes only the bytes actually read
				// into the 1024-byte buffer.
				while ((size = sqlStream.read(buffer)) > 0) {
					s.write(buffer, 0, size);
				}
				sqlStream.close();
				s.flush();
				s.close();

			} catch (Exception e) {
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean ret = false;
			try {
				ret = true;

			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}

		/**
		 * Runs on the UI thread, so the Handler that initDelayedRunnable makes is bound to the
		 * main looper. The stored JSON is parsed with the type from AdImageListTypeToken and
		 * appended, and splashRunnable runs 2000 ms after loading ends.
		 */
		@Override
		protected void onPostExecute(Boolean ret) {
			super.onPostExecute(ret);
			Gson gson = new Gson();
			SharedPreferences prefs = getApplicationContext().getSharedPreferences(PrefsHelper.prefsName, MODE_PRIVATE);
			// Holds a JSON list; the empty default means nothing is added to DrawUtils.adImages.
			String full_ad_img = prefs.getString("full_ad_img", "");
			if (full_ad_img != null && !full_ad_img.equalsIgnoreCase("")) {
				ArrayList data = gson.fromJson(full_ad_img, new AdImageListTypeToken(this).getType());
				if (data.size() > 0) {
					DrawUtils.adImages.addAll(data);
				}
			}

			initDelayedRunnable();
			handler.postDelayed(splashRunnable, 2000);
		}
	}

}
