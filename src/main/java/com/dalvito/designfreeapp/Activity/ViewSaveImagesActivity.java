/*
 * Shows one saved image full-screen with share, favourite and delete buttons. onCreate shows a
 * progress dialog, and 1000 ms later it binds the views, opens PhotoDatabase and calls loadImages.
 * When images exist, the file at DrawUtils.currentImage goes into the preview after another 1000
 * ms, and then the dialog closes. Every share branch reads the item at DrawUtils.currentImage,
 * while favourite changes use currentIndex. The from_fav extra limits the list to favourites and
 * disables delete.
 */
package com.dalvito.designfreeapp.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.DeleteClickListener;
import app.database.PhotoDatabase;
import app.model.ImageItem;
import app.util.DrawConstants;
import app.util.DrawUtils;

import com.dalvito.designfreeapp.Model.SoundService;
import com.dalvito.designfreeapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Viewer for saved images. It fills DrawUtils.savedImages from the .jpeg files in DrawUtils.saveFolder,
 * shows the current one and handles sharing and favourites.
 */
public class ViewSaveImagesActivity extends AppCompatActivity implements View.OnClickListener{

	public static final String TAG = ViewSaveImagesActivity.class.getSimpleName();
	/**
	 * Set from the from_fav extra in the delayed setup, false before that. When true,
	 * unfavouriting also removes the item and closes the screen.
	 */
	public Boolean fromFavourites = false;
	/**
	 * Copied from DrawUtils.currentImage only when savedImages is not empty; otherwise it stays 0.
	 */
	public int currentIndex = 0;
	public TextView titleView;
	public ImageButton shareButton, whatsappButton, instagramButton, facebookButton;
	public ImageView previewImage, favouriteView, deleteView;
	public Dialog progressDialog;
	public PhotoDatabase dbHelper;


	/**
	 * Static entry point that only forwards to the given activity's scanMediaFile.
	 */
	public static void scanMediaFileFor(ViewSaveImagesActivity viewSaveImagesActivity, String path, boolean delete) {
		viewSaveImagesActivity.scanMediaFile(path, delete);
	}

	public Uri getShareUri(File file, Context context) {
		Uri uri = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			String authority = context.getApplicationContext().getPackageName() + ".provider";
			uri = FileProvider.getUriForFile(context, authority, file);
		} else {
			uri = Uri.fromFile(file);
		}

		return uri;
	}

	/**
	 * Clears and rebuilds DrawUtils.savedImages. The returned list holds every .jpeg file, while savedImages
	 * holds only favourites when "from_fav" is set. A missing folder makes listFiles return null
	 * and yields an empty list.
	 */
	public ArrayList<File> loadImages(String fileDirectory) {
		ArrayList<File> imagesCollection = new ArrayList<>();
		try {
			DrawUtils.savedImages.clear();
			File[] files;
			String savedFilePath = "";

			if (getIntent().hasExtra("savedfilepath"))
				savedFilePath = getIntent().getExtras().getString("savedfilepath");
			files = new File(fileDirectory).listFiles();
			if (files != null) {

				for (File file : files) {
					// The extension is the last piece after splitting the full path on dots. For
					// example "/x/img_01.jpeg" ends in "jpeg" and matches, "img.JPEG" matches
					// since case is ignored, and "img.jpg" does not. A path with no dot yields
					// itself as the only piece.
					final String[] file_extension = file.toString().split("\\.");
					if (file_extension[file_extension.length - 1].equalsIgnoreCase("jpeg")) {
						imagesCollection.add(file);
						if ((savedFilePath.equals(file.getAbsolutePath())) &&
								(getIntent().getExtras().getString("is_saved")).equals("true")) {
							Log.e(TAG, "File path  : " + file.getAbsolutePath());
						}

						// The file is added with favourite false, and its flag is then read back
						// from the database rather than assumed.
						dbHelper.addImage(file.getAbsolutePath(), false);
						ImageItem imageItem = new ImageItem();
						imageItem.path = file.getAbsolutePath();
						imageItem.favourite = dbHelper.isFavourite(file.getAbsolutePath());
						boolean isFromFavourites = false;
						if (getIntent() != null) {
							isFromFavourites = getIntent().getBooleanExtra("from_fav", false);
						}
						if (!isFromFavourites) {
							DrawUtils.savedImages.add(imageItem);
						} else {
							if (dbHelper.isFavourite(file.getAbsolutePath())) {
								DrawUtils.savedImages.add(imageItem);
							}
						}
					}
				}
				// Sorts by path in descending order, ignoring case, because item2 is compared
				// against item1: "img_20" comes before "img_10". Only savedImages is sorted; the
				// returned list keeps listFiles order.
				Collections.sort(DrawUtils.savedImages, new Comparator() {
					@Override
					public int compare(Object lhs, Object rhs) {
						ImageItem item1 = (ImageItem) lhs;
						ImageItem item2 = (ImageItem) rhs;
						return item2.path.compareToIgnoreCase(item1.path);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imagesCollection;
	}


	@Override
	public void onClick(View v) {
		if (v == shareButton) {

			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
			share.setType("image/jpeg");
			share.putExtra(
					Intent.EXTRA_TEXT,
					"Make more pics with app link \n https://play.google.com/store/apps/details?id="
							+ (getPackageName()));
			// With no images the share carries only the text. The attached image is the one at
			// DrawUtils.currentImage.
			if (DrawUtils.savedImages.size() > 0) {
				File imageFileToShare = new File(DrawUtils.savedImages.get(DrawUtils.currentImage).path);
				Uri u1 = getShareUri(imageFileToShare, ViewSaveImagesActivity.this);
				share.putExtra(Intent.EXTRA_STREAM, u1);
			}

			startActivity(Intent.createChooser(share, "Share Picture"));

		} else if (v == facebookButton) {

			// When the target package is missing, an ACTION_VIEW intent opens its store page
			// instead of sharing.
			if (isPackageInstalled("com.facebook.katana")) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setPackage("com.facebook.katana");
				if (DrawUtils.savedImages.size() > 0) {
					File imageFileToShare = new File(DrawUtils.savedImages.get(DrawUtils.currentImage).path);
					Uri u1 = getShareUri(imageFileToShare, ViewSaveImagesActivity.this);
					shareIntent.putExtra(Intent.EXTRA_STREAM, u1);
				}

				shareIntent.setType("image/jpeg");
				startActivity(Intent.createChooser(shareIntent, "Share Picture"));

			} else {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")));
			}

		} else if (v == instagramButton) {

			if (isPackageInstalled("com.instagram.android")) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setPackage("com.instagram.android");
				if (DrawUtils.savedImages.size() > 0) {
					File imageFileToShare = new File(DrawUtils.savedImages.get(DrawUtils.currentImage).path);
					Uri u1 = getShareUri(imageFileToShare, ViewSaveImagesActivity.this);
					share.putExtra(Intent.EXTRA_STREAM, u1);
				}

				share.putExtra(
						Intent.EXTRA_TEXT,
						"Make more pics with app link \n https://play.google.com/store/apps/details?id="
								+ (getPackageName()));
				share.setType("image/jpeg");
				// Lets the receiving app read the content URI from getShareUri.
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(share, "Share Picture"));
			} else {
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));

				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(ViewSaveImagesActivity.this, "Instagram have not been installed", Toast.LENGTH_LONG).show();
				}
			}

		} else if (v == whatsappButton) {
			try {
				if (isPackageInstalled("com.whatsapp")) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setPackage("com.whatsapp");
					shareIntent.setType("image/jpeg");

					shareIntent.putExtra(
							Intent.EXTRA_TEXT,
							"Make more pics with app link \n https://play.google.com/store/apps/details?id="
									+ (getPackageName()));
					if (DrawUtils.savedImages.size() > 0) {
						File imageFileToShare = new File(DrawUtils.savedImages.get(DrawUtils.currentImage).path);
						Uri u1 = getShareUri(imageFileToShare, ViewSaveImagesActivity.this);
						shareIntent.putExtra(Intent.EXTRA_STREAM, u1);
					}

					startActivity(Intent.createChooser(shareIntent, "Select"));
				} else {

					Toast.makeText(ViewSaveImagesActivity.this, "Whatsapp have not been installed", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v == favouriteView) {
			if (DrawConstants.soundEnabled)
				DrawUtils.playSound(R.raw.favourite_sound, ViewSaveImagesActivity.this);
			// Uses currentIndex, which onCreate copies from DrawUtils.currentImage.
			if (!dbHelper.isFavourite(DrawUtils.savedImages.get(currentIndex).path)) {
				dbHelper.setFavourite(DrawUtils.savedImages.get(currentIndex).path, true);
				DrawUtils.savedImages.get(currentIndex).favourite = true;
				favouriteView.setImageDrawable(getResources().getDrawable(R.drawable.fev_press));
			} else {
				// In the favourites-only list, unfavouriting removes the entry, so currentIndex
				// would then name a different item. The view is made unclickable and the screen
				// closes through onBackPressed.
				if (fromFavourites) {
					dbHelper.setFavourite(DrawUtils.savedImages.get(currentIndex).path, false);
					DrawUtils.savedImages.get(currentIndex).favourite = false;
					DrawUtils.savedImages.remove(currentIndex);
					favouriteView.setImageDrawable(getResources().getDrawable(R.drawable.fev_normal));
					favouriteView.setClickable(false);
					onBackPressed();
					return;
				} else {
					dbHelper.setFavourite(DrawUtils.savedImages.get(currentIndex).path, false);
					DrawUtils.savedImages.get(currentIndex).favourite = false;
					favouriteView.setImageDrawable(getResources().getDrawable(R.drawable.fev_normal));
				}
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_save_images);

		//show dialog
		progressDialog = new Dialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.custom_dialog_progress);
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so it stays up until dismissed below: after the image loads, or at once
		// when the list is empty.
		progressDialog.setCancelable(false);
		progressDialog.show();

		Handler handler = new Handler();
		// The Handler is made on the main thread, so setup runs there 1000 ms later; views,
		// dbHelper and listeners are null until then.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// Replace the VM policy with an empty one
				StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
				// An empty VmPolicy turns off the VM checks, including file URI exposure
				// detection.
				StrictMode.setVmPolicy(builder.build());

				favouriteView = findViewById(R.id.iv_fav);
				titleView = findViewById(R.id.tv_title);
				previewImage = findViewById(R.id.img);
				dbHelper = new PhotoDatabase(getApplicationContext());
				favouriteView.setOnClickListener(ViewSaveImagesActivity.this);


				// Needs dbHelper, created just above.
				loadImages(DrawUtils.saveFolder);
				shareButton = findViewById(R.id.iv_share_image);
				whatsappButton = findViewById(R.id.iv_whatsapp);
				instagramButton = findViewById(R.id.iv_instagram);
				facebookButton = findViewById(R.id.iv_facebook);
				deleteView = findViewById(R.id.iv_item_del);

				findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(ViewSaveImagesActivity.this));

				Intent intent = getIntent();
				if (intent != null) {
					fromFavourites = intent.getBooleanExtra("from_fav", false);
				}
				// A disabled view does not deliver clicks, so DeleteClickListener, though
				// attached, only acts when not in the favourites list.
				if (!fromFavourites) {
					deleteView.setEnabled(true);
					deleteView.setAlpha(1f);
				} else {
					deleteView.setEnabled(false);
					deleteView.setAlpha(0.5f);
				}
				deleteView.setOnClickListener(new DeleteClickListener(ViewSaveImagesActivity.this));
				shareButton.setOnClickListener(ViewSaveImagesActivity.this);
				facebookButton.setOnClickListener(ViewSaveImagesActivity.this);
				instagramButton.setOnClickListener(ViewSaveImagesActivity.this);
				whatsappButton.setOnClickListener(ViewSaveImagesActivity.this);


				//update current index
				if (DrawUtils.savedImages.size() > 0) {
					// currentImage must be a valid index into the rebuilt list, since the get
					// calls below use it directly.
					currentIndex = DrawUtils.currentImage;

					//load image
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							// The OFFLINE network policy and NO_CACHE memory policy make Picasso
							// decode the file from disk each time instead of serving a cached
							// bitmap. The placeholder drawable doubles as the error image.
							RequestCreator requestCreator = Picasso.with(getApplicationContext()).load(new File(DrawUtils.savedImages.get(DrawUtils.currentImage).path));
							requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
							requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
							requestCreator.placeholder(R.drawable.progress_animation);
							requestCreator.error(R.drawable.progress_animation);
							requestCreator.into(previewImage, null);

							if (progressDialog.isShowing())
								progressDialog.dismiss();
						}
					}, 1000);



					if (DrawUtils.savedImages.get(DrawUtils.currentImage).favourite) {
						favouriteView.setImageDrawable(getResources().getDrawable(R.drawable.fev_press));
					} else {
						favouriteView.setImageDrawable(getResources().getDrawable(R.drawable.fev_normal));
					}
				} else {
					progressDialog.dismiss();
				}
			}
		}, 1000);


	}


	/**
	 * getPackageInfo throws NameNotFoundException for an unknown package, which is reported as not
	 * installed.
	 */
	public final boolean isPackageInstalled(String packagename) {
		PackageManager packageManager = getPackageManager();
		try {
			packageManager.getPackageInfo(packagename,
					PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Finishes without calling super, so Back always closes the viewer; onClick also uses it
		// to close after an unfavourite.
		finish();
	}

	@Override
	public void onResume() {
		// Stops SoundService each time the viewer comes to the front; stopping a service that is
		// not running has no effect.
		Intent intentPlayMusic = new Intent(getApplicationContext(), SoundService.class);
		stopService(intentPlayMusic);
		super.onResume();
	}

	/**
	 * Asks the media scanner to index file_path. When shouldDelete is set and the scan returns a
	 * URI, that entry is deleted through the ContentResolver in the completion callback. A null
	 * URI skips the delete.
	 */
	public final void scanMediaFile(String file_path, final boolean shouldDelete) {
		try {
			MediaScannerConnection.scanFile(this, new String[]{file_path}, null, new MediaScannerConnection.OnScanCompletedListener() {
				@Override
				public void onScanCompleted(String path, Uri uri) {
					if (shouldDelete && uri != null) {
						getContentResolver().delete(uri, null, null);
					}
				}
			});
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}
}
