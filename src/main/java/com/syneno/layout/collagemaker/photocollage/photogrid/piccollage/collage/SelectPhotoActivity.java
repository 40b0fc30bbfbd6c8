/*
 * Lets the user pick photos from a gallery fragment into a static list, up to a cap of 10 or 3,
 * and returns that list as the selectedImages extra of a RESULT_OK result. After each add, remove
 * or clear, both the gallery grid adapter and the selected-photo adapter are refreshed, and the
 * count label and the next button's visibility are rewritten. onCreate empties the list before
 * wiring the adapter, and onResume closes the screen whenever the needed permissions are missing.
 * Leaving with photos chosen asks for confirmation first.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity;

import ads.AdManager;
import app.sticker.CompletionCallback;
import app.sticker.GalleryAlbumFragment;
import app.sticker.OnImageSelectedListener;
import androidx.core.content.ContextCompat;
import utils.ClickThrottle;

import java.util.ArrayList;
import java.util.Collections;

public class SelectPhotoActivity extends AppCompatActivity implements SelectedPhotoAdapter.OnPhotoRemovedListener,
		OnImageSelectedListener, CompletionCallback {

	/**
	 * Static, so it outlives each instance; onCreate clears it so each launch starts empty.
	 */
	public static final ArrayList<String> selectedImages = new ArrayList<>();
	public int neededImageCount = 10;
	/**
	 * Toast text shown when a pick would pass the cap, built in onCreate from the cap.
	 */
	public String neededMessage;
	
	public RecyclerView selectedImageList;
	public SelectedPhotoAdapter adapter;
	public TextView imageCountView, imageCountViewSecond, nextButton;
	public Button clearAllButton;
	public FrameLayout adContainer;
	public boolean isMaxImageCount = false;

	@Override
	public final void onPhotoRemoved(String imagePath) {
		final ArrayList<String> imagePaths = SelectPhotoActivity.selectedImages;
		// ArrayList.remove drops only the first equal path, so a path picked twice stays once; the
		// log prints how many copies remain.
		imagePaths.remove(imagePath);
		Log.i("imagePathSe", "ImagePath count : " + imagePath + " : count : " + Collections.frequency(imagePaths, imagePath + ""));
		if (SelectPhotoActivity.selectedImages != null) {
			GalleryAlbumFragment.gridAdapter.notifyDataSetChanged();
			adapter.notifyDataSetChanged();
			// The count is split over two views: two photos with a cap of 3 read as (2 and /3).
			imageCountView.setText("(" + SelectPhotoActivity.selectedImages.size());
			imageCountViewSecond.setText("/" + neededImageCount + ")");
		}
		// The next button shows only while at least one photo is picked.
		if (imagePaths.size() == 0) {
			nextButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onImageSelected(String imagePath) {
		final ArrayList<String> imagePaths = SelectPhotoActivity.selectedImages;
		Log.i("selectedPhoto", neededMessage + "");
		// This is the only place in this class that adds, so the list stops at the cap: with a cap
		// of 3 and three picked, a fourth tap only shows the toast. The same path can be added
		// more than once.
		if (imagePaths.size() == neededImageCount) {
			Toast.makeText(this, neededMessage, Toast.LENGTH_SHORT).show();
		} else {
			imagePaths.add(imagePath);
			if (SelectPhotoActivity.selectedImages != null) {
				adapter.notifyDataSetChanged();
				GalleryAlbumFragment.gridAdapter.notifyDataSetChanged();
				imageCountView.setText("(" + selectedImages.size());
				imageCountViewSecond.setText("/" + neededImageCount + ")");
			}
		}

		if (imagePaths.size() == 0) {
			nextButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onComplete() {
	}

	@Override
	public final void onBackPressed() {
		// With any photo picked, leaving waits for the restrict dialog, and only onConfirm
		// finishes.
		if (selectedImages.size() != 0) {
			DialogHelper.showRestrictDialog(this, new DialogHelper.RestrictDialogListener() {

				@Override
				public void onConfirm() {
					finish();
				}

				@Override
				public void onCancel() {
				}
			});
		} else {
			finish();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_photo);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.app_name);
		}

		this.nextButton = findViewById(R.id.tbSaveOrShare);
		this.nextButton.setText("NEXT");
		this.nextButton.setVisibility(View.GONE);
		this.adContainer = findViewById(R.id.adViewContainer);
		LinearLayout lnAdLoadInfo = findViewById(R.id.lnAdLoadInfo);

		// The cap is 10 when MainActivity.isPickerOpen is set and 3 otherwise, so the field
		// initialiser is always overwritten.
		if (MainActivity.isPickerOpen) {
			neededImageCount = 10;
		} else {
			neededImageCount = 3;
		}
		
		Intent intent = getIntent();
		isMaxImageCount = intent.getBooleanExtra("isMaxImageCount", false);
		selectedImageList = findViewById(R.id.selectedImageRecyclerView);
		imageCountView = findViewById(R.id.imageCountView);
		imageCountViewSecond = findViewById(R.id.imageCountViewSecond);
		clearAllButton = findViewById(R.id.btnClearAllSelectedImages);

		Log.i("imageData", "mNeededImageCount : " + neededImageCount + " : mIsMaxImageCount : " + isMaxImageCount + "Select PhotoActivity called");

		// When the intent sets isMaxImageCount, the counter is not filled in here.
		if (!isMaxImageCount) {
			imageCountView.setText("(0");
			imageCountViewSecond.setText("/" + neededImageCount + ")");
		} else {
			this.getString(R.string.please_select_photo_without_counting);
		}

		// The cap is formatted into the you_need_photo string, for example 3 when the picker flag
		// is off.
		neededMessage = String.format(getString(R.string.you_need_photo), neededImageCount);

		selectedImageList.setHasFixedSize(true);
		selectedImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		ArrayList<String> selectedImages = SelectPhotoActivity.selectedImages;
		Log.i("selectedImages", "Images selected sizes : " + selectedImages.size());
		// The list is cleared in place rather than replaced, so the adapter built next and the
		// static field hold the same object that later adds and removes change.
		selectedImages.clear();

		adapter = new SelectedPhotoAdapter(selectedImages, this);
		selectedImageList.setAdapter(adapter);

		FragmentManager fragmentManager = getFragmentManager();
		// The gallery fragment goes into frame_container through the platform fragment manager.
		fragmentManager.beginTransaction()
				.replace(R.id.frame_container, new GalleryAlbumFragment())
				.commit();

		new AdManager();
		AdManager.loadBanner(this, findViewById(R.id.adViewContainer), null,
				findViewById(R.id.lnBgAdaptiveBanner));

		clearAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Ignore clicks that come within a second of the last accepted one
				long currentTimeMillis = System.currentTimeMillis();
				boolean clickValid;
				// This shares ClickThrottle.lastClickTime with the next button, so clearing and
				// then pressing next within a second drops the next click.
				if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
					ClickThrottle.lastClickTime = currentTimeMillis;
					clickValid = true;
				} else {
					clickValid = false;
				}

				if (!clickValid) {
					return;
				}

				// Exceptions during the clear are caught and dropped without feedback.
				try {
					ArrayList<String> imagePaths = SelectPhotoActivity.selectedImages;
					if (imagePaths != null) {
						imagePaths.clear();

						GalleryAlbumFragment.gridAdapter.notifyDataSetChanged();
						adapter.notifyDataSetChanged();
						imageCountView.setText("(" + imagePaths.size());
						imageCountViewSecond.setText("/" + neededImageCount + ")");
					}


					if (imagePaths != null) {
						if (imagePaths.size() == 0) {
							nextButton.setVisibility(View.GONE);
						} else {
							nextButton.setVisibility(View.VISIBLE);
						}
					}

				} catch (Exception e) {
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Ignore clicks that come within a second of the last accepted one
				long currentTimeMillis = System.currentTimeMillis();
				boolean clickValid;
				if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
					ClickThrottle.lastClickTime = currentTimeMillis;
					clickValid = true;
				} else {
					clickValid = false;
				}

				if (clickValid) {
					ArrayList<String> imagePaths = SelectPhotoActivity.selectedImages;
					// With nothing picked, the click is accepted but does nothing, though the
					// button is hidden then.
					if (SelectPhotoActivity.selectedImages.size() != 0) {
						Intent intent = new Intent();
						// The ArrayList goes in as a Serializable extra under selectedImages, with
						// the paths in the order they were picked.
						intent.putExtra("selectedImages", imagePaths);
						Log.i("myImageSize", imagePaths.size() + " : mSelectedImages : " + imagePaths.get(0));
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		});

    }

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button follows the same rule as back.
			if (selectedImages.size() != 0) {
				DialogHelper.showRestrictDialog(this, new DialogHelper.RestrictDialogListener() {

					@Override
					public void onConfirm() {
						finish();
					}

					@Override
					public void onCancel() {
					}
				});
			} else {
				finish();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// This runs on every resume, so permissions revoked while the app was away also close the
		// screen.
		boolean hasPermission = true;
		// Android 13 and later need camera plus READ_MEDIA_IMAGES; older versions need camera plus
		// either read or write external storage.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
			boolean hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
			hasPermission = hasCameraPermission && hasReadPermission;
		} else {
			boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
			boolean hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			boolean hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			hasPermission = hasCameraPermission && (hasReadPermission || hasWritePermission);
		}

		if (!hasPermission) {
			finish();
		}
	}

}
