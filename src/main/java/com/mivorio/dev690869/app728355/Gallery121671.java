/*
 * Shows a thumbnail grid of images bundled as app assets and lets the user open one, set it as
 * wallpaper, or share it from a long-press menu. onCreate sizes the thumbnails from the display,
 * builds the RecyclerView with PhotoAdapter, and registers a wallpaper-change receiver that
 * onDestroy unregisters. In the context menu, each item id is the adapter position and each group
 * id is the action, so onContextItemSelected can dispatch. Setting wallpaper first checks the
 * write-storage permission and parks the position in pendingPosition for
 * onRequestPermissionsResult. setAsWallpaper then either streams the asset into WallpaperManager,
 * or copies it to public storage and offers an attach-data chooser; wallpaperSetPending ties a
 * direct write to the receiver's success toast.
 */
package com.mivorio.dev690869.app728355;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery121671 extends MivorioActivity {
	/**
	 * Static, so it is shared by every instance of this activity; here it is only asked whether an
	 * interstitial is enabled.
	 */
	private static MivorioActivity.InterstitialHelper adHelper = new MivorioActivity.InterstitialHelper();

	/**
	 * Starts at -1, the same value as assetIndexNone, so onCreate fills it from NavigationHelper
	 * only while it is still unset.
	 */
	int displayMode = - 1;
	private int selectedIndex = assetIndexNone;
	/**
	 * Passed to requestPermissions and matched in onRequestPermissionsResult to resume a wallpaper
	 * request.
	 */
	private static final int PERMISSION_REQUEST_START_SAVE = 2;
	
	/**
	 * Sentinel position; onContextItemSelected hands any menu item whose id equals it to the
	 * superclass.
	 */
	private static final int assetIndexNone = -1;

	/**
	 * Evaluated once per instance; when false, the wallpaper menu entry is never added and
	 * setAsWallpaper does nothing.
	 */
	private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperRestricted();
	private boolean canShare = true;
	
	/**
	 * Set just before a direct WallpaperManager write and cleared on failure or by the receiver,
	 * so wallpaper changes made elsewhere show no toast.
	 */
	private boolean wallpaperSetPending = false;
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
	
	/**
	 * Both are computed in onCreate before the adapter exists; each PhotoViewHolder reads
	 * thumbnailSize in its constructor.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 0 selects a list, 1 a grid with spacing decoration; any other value falls back to a list.
	 */
	private int layoutType = 1;

    /**
     * Read later by the rationale dialog's listener, so it is set before that dialog is shown.
     */
    int permissionRequestCode;
    
    

	private Uri copyImageToStorage(int position, boolean isWallpaper)  {
		String assetPath = getAssetPath(position);
		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				String fileName = assetUri.getLastPathSegment();
				String extension = fileName.substring(fileName.lastIndexOf("."));
				if (isWallpaper) {
					if (fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						extension = ".jpg";
					} else {
						extension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						extension = ".jpg";
					}
				}
				File dir = null;
				// getExternalStoragePublicDirectory exists from API 8; older builds assemble the
				// same Pictures path by hand.
				if (android.os.Build.VERSION.SDK_INT >= 8) {
					dir =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Homer Wallpaper");
				} else {
					dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Homer Wallpaper");
				}
				// The folder must exist before FileOutputStream can create the file inside it.
				if (! dir.exists()) {
					dir.mkdirs();
				}
				Uri outputPath = null;
				String fileDirPath = dir.getAbsolutePath();
				if (fileDirPath != null) {
					fileDirPath = uniqueFilePath(fileDirPath, fileName, extension);
				}
				if (fileDirPath != null) {
					outputPath = Uri.parse(fileDirPath);
				}
				File outputFile = null;
				if (outputPath != null) {
					outputFile = new File(outputPath.getPath());
				}
				if (outputFile != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(assetPath), outputFile);
						// Asks the media scanner to index the new file so galleries, and the
						// MediaStore query in setAsWallpaper, can see it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputPath));
					} catch (IOException e) {
						e.printStackTrace();
						outputFile.delete();
					}
				}
				// The URI is returned even when the copy threw; the partial file is deleted then,
				// so callers check the file itself before relying on it.
				return outputPath;
			}
		}
		return null;
	}

	/**
	 * Maps a position to the full-size image's asset path using the photo_files array. The adapter
	 * builds thumbnails from a separate index array by the same position, so the two arrays must
	 * list images in the same order.
	 */
	private String getAssetPath(int position) {
		String[] photos = getResources().getStringArray(R.array.Gallery121671_photo_files);
		String photoString = "";
		if (photos[position] != "") {
			photoString = "Gallery121671/gallery_728355_690869_121671/" + photos[position];
		}
		return photoString;
	}
	
	private static String uniqueFilePath(String dir, String filename, String ext) {
		String file = filename + ext;
		File outputFile = new File(dir, file);
		int additionalInt = 0;
		while (outputFile.exists()) {
			additionalInt++;
			file = filename + additionalInt + ext;
			outputFile = new File(dir, file);
		}
		return "file://" + dir + File.separator + file;
	}
	
	/**
	 * Streams the asset in 8 KiB chunks until read returns -1, then closes both streams in
	 * finally, which also flushes the buffered output. Exceptions are rethrown so
	 * copyImageToStorage can delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFile, File outputFile) throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(assetFile.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outputFile));
			
			byte[] buffer = new byte[8 * 1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Has two routes. Before API 9, unless a chooser is preferred, it streams the asset straight
	 * into WallpaperManager. Otherwise it copies the image to storage, finds or creates its
	 * MediaStore row, and offers an ACTION_ATTACH_DATA chooser. If no activity accepts the
	 * chooser, it falls back to the system wallpaper picker, or failing that to the direct stream.
	 */
	private void setAsWallpaper(int position) {
		InputStream inputStream = null;
		if (canSetWallpaper) {
			if (android.os.Build.VERSION.SDK_INT < 9 && !WallpaperCompat.isChooserPreferred()) {
				String assetPath = getAssetPath(position);
				if (assetPath != "") {
					try {
						// Raised before setStream so the ACTION_WALLPAPER_CHANGED broadcast caused
						// by this write finds it true and shows the success toast.
						wallpaperSetPending = true;
						AssetManager manager = getResources().getAssets();
						inputStream = manager.open(assetPath);
						try {
							WallpaperManager.getInstance(Gallery121671.this).setStream(inputStream);
						} finally {
							// The inner finally closes the asset stream even when setStream
							// throws; the IOException still reaches the outer catch.
							inputStream.close();
						}
						getString(R.string.Gallery121671_activity_title);
					} catch (IOException e) {
						wallpaperSetPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if (canSetWallpaper) {
					String assetPath = getAssetPath(position);
					if (assetPath != "") {
						// canSetWallpaper is true on this route, so the copy is saved under the
						// wallpaper base name.
						Uri imagePath = copyImageToStorage(position, canSetWallpaper);
						Uri fileURI = null;
						File imageFile = new File(imagePath.getPath());
						String absolutePath = imageFile.getAbsolutePath();
						// Looks for an existing MediaStore row whose DATA column equals the copy's
						// absolute path; its _ID yields a content URI.
						Cursor photoQuery = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						                                               new String[] { MediaStore.Images.Media._ID },
						                                               MediaStore.Images.Media.DATA + "=? ",
						                                               new String[] { absolutePath }, null);
						if ((photoQuery != null) && photoQuery.moveToFirst()) {
							int photoId = photoQuery.getInt(photoQuery.getColumnIndex(MediaStore.MediaColumns._ID));
							fileURI = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photoId));
						} else if (imageFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, absolutePath);
							fileURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (photoQuery != null) {
							photoQuery.close();
						}
						// Without a content URI nothing is launched and no message is shown.
						if (fileURI != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(fileURI, "image/*");
							intent.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							// Lets the chooser start its target as a new task.
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getString(R.string.Gallery121671_activity_title);
							try {
								startActivity(chooser);
							} catch (android.content.ActivityNotFoundException ex) {
								// Reached only when no activity can handle the chooser intent.
								if (WallpaperCompat.hasWallpaperPicker()) {
									WallpaperCompat.showWallpaperPicker(Gallery121671.this);
								} else {
									try {
										if (assetPath != "") {
											try {
												wallpaperSetPending = true;
												AssetManager manager = getResources().getAssets();
												inputStream = manager.open(assetPath);
												try {
													WallpaperManager.getInstance(Gallery121671.this).setStream(inputStream);
												} finally {
													inputStream.close();
												}
												getString(R.string.Gallery121671_activity_title);
											} catch (IOException e) {
												wallpaperSetPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException e) {
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.Gallery121671_activity_title);
	}

	@Override
	protected final void setContentLayout() {
		// The layout must contain R.id.recycler and R.id.contentAdLayout, which onCreate looks up.
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	protected final boolean shouldShowInterstitial() {
		return Gallery121671.adHelper.isInterstitialEnabled(this, "none");
	}

	@Override
	protected final boolean allowsInterstitial() {
		// Returning false keeps this screen from showing an interstitial.
		return false;
	}

	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}
	
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Created in onCreate, and only when the recycler view is found.
	 */
	PhotoAdapter photoAdapter;

	/********************************************************************************************************
	 * PhotoAdapter
	 *******************************************************************************************************/

	public final class PhotoAdapter extends RecyclerView.Adapter {
		/******************************************************************
		 * PhotoViewHolder
		 ****************************************************************/

		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			/**
			 * Stays null if the entry layout has no R.id.thumbnail view; binding then skips this
			 * holder.
			 */
			ImageView thumbnail = null;

			/**
			 * Taps are always handled. The context menu is registered only when at least one of
			 * its actions is enabled, so an empty menu never appears.
			 */
			public PhotoViewHolder(View itemView) {
				super(itemView);

				// Handle clicks
				itemView.setOnClickListener(this);

				// Register the context menu
				if (Gallery121671.this.canSetWallpaper || Gallery121671.this.canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}

				// instantiate views
				thumbnail = itemView.findViewById(R.id.thumbnail);

				if (thumbnail != null) {
					// Makes each thumbnail a thumbnailSize square. It uses LinearLayout params,
					// which suits a LinearLayout as its parent in index_grid_entry.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));

				}
			}

			// OnClickListener
			@Override
			public final void onClick(View item) {
				int position = getAdapterPosition();

				Class content = null;
				try {
					// The content activity is resolved by name at run time; if the class cannot be
					// found, the tap does nothing.
					content = Class.forName("com.mivorio.dev690869.app728355.Gallery121671_Content");

					Intent intent = new Intent(Gallery121671.this, content);
					// With CLEAR_TOP, an instance of the content activity already in the task is
					// brought forward and the activities above it are closed, instead of stacking
					// another.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Tells the content activity which image position to open.
					intent.putExtra("index_position", position);
					MenuActions.launch(Gallery121671.this, intent);
				} catch (ClassNotFoundException ex) {
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (Gallery121671.this.canSetWallpaper) {
					// The item id carries the adapter position and the group id selects the action
					// (1 wallpaper, 3 share) for onContextItemSelected.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (Gallery121671.this.canShare) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}

		private Context context;
		private final LayoutInflater inflater;
		private ImageLoader imageLoader = null;

		int photoArrayId = R.array.Gallery121671_photo_index_files;
		Resources resources = getResources();
		/**
		 * Thumbnail names are read once, when the adapter is built; getItemCount is their count.
		 */
		String[] fileNames = resources.getStringArray(photoArrayId);

		public PhotoAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);

			// A loader obtained through getInstance for this context, rather than built per
			// adapter.
			imageLoader = ImageLoader.getInstance(context);
		}

        @Override
		public final int getItemCount() {
			return fileNames.length;
		}
		
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			if (photoHolder != null) {
				if (photoHolder.thumbnail != null) {
					String file = "Gallery121671/gallery_728355_690869_121671/" + fileNames[position];
					ImageViewLoadCallback cb = new ImageViewLoadCallback(photoHolder.thumbnail, file);
					// The tag records which file this view is waiting for. It is cleared when
					// loadBitmap returns the drawable directly, because no load is then pending.
					photoHolder.thumbnail.setTag(file);

					BitmapDrawable content = imageLoader.loadBitmap(file, cb);

					// show the image right away when the loader returns it directly
					if (content != null) {
						photoHolder.thumbnail.setImageDrawable(content);
						photoHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// attachToRoot is false because RecyclerView attaches item views itself; the parent is
			// passed only so its layout params apply.
			View gridView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(gridView);
		}
	}

	// Menu options
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Remembers the chosen position across the asynchronous permission request.
	 */
	private int pendingPosition;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_START_SAVE: {
                // grantResults can be empty if the request is interrupted. Only one permission is
                // asked for, so only the first result is checked.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Example: long-pressing item 4 and choosing wallpaper gives group 1, id 4. With
		// permission already granted this calls setAsWallpaper(4); otherwise pendingPosition
		// becomes 4 and permission is requested, with an explanation dialog first when the system
		// suggests one.
		boolean handled = true;
		int position = item.getItemId();

		if (position != assetIndexNone) {
            if(item.getGroupId() == 1) {
                if (this.canSetWallpaper) {
                    int checkWriteExternalStoragePermission;
                    permissionRequestCode = PERMISSION_REQUEST_START_SAVE;
                    pendingPosition = position;

                    // Verify the permission to save files to the filesystem
                    checkWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        // Check whether we should show an explanation
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Prompt the user once explanation has been shown
                                            ActivityCompat.requestPermissions(Gallery121671.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                            break;

                                        // Cancel only dismisses the dialog; the wallpaper is not
                                        // set and no request is made.
                                        default:
                                            break;
                                    }
                                }
                            };
                            // Show the explanation before asking for the permission
                            AlertDialog alertDialog = new AlertDialog.Builder(Gallery121671.this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, onClickListener)
                                    .setNegativeButton(android.R.string.cancel, onClickListener)
                                    .create();

                            alertDialog.show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    } else {
                        setAsWallpaper(position);
                    }
                }
            } else if (item.getGroupId() == 2) {
                // Nothing to do for this group
            } else if (item.getGroupId() == 3) {
                Intent shareIntent = null;
                if (canShare) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");

                    String assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        // Shares through a content provider URI with the asset path appended, so
                        // sharing needs no copy to storage and no storage permission.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev690869.app728355.provider.FileAssetProvider/" + assetPath));

                        shareIntent = Intent.createChooser(share, getString(R.string.share_using));
                    }
                }
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
            } else {
                // Any other group is left to the superclass.
                handled = super.onContextItemSelected(item);
            }
        } else {
            handled = super.onContextItemSelected(item);
        }
		return handled;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // ALWAYS call the superclass first
		
		// Register the broadcast receiver
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy, so the receiver stays active for the whole
		// life of the activity.
		registerReceiver(wallpaperChangeReceiver, filter);
		
		if (displayMode == assetIndexNone) {
			displayMode = NavigationHelper.indexOfActivity(this);
		}
		setUpActivity();

		// Get the RecyclerView
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			WindowManager manager = (WindowManager) Gallery121671.this.getSystemService(Context.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();
			// Example: 1080x1920 gives min(360, 640) = 360, 3 columns, size 360. For 1000x1920,
			// 333 gives 1000/333 = 3, but 3 < 3.003, so 4 columns of 250. For 1920x1080, 360 gives
			// 5 < 5.33, so 6 columns of 320.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < (double) display.getWidth() / thumbnailSize) {
				columnCount++;
			}
			// Recomputed so the columns span the display width, up to the integer remainder.
			thumbnailSize = display.getWidth() / columnCount;

            // Configure the RecyclerView for its default layout
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0: {
                    // LinearLayoutManager
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }

                case 1: {
                    // GridLayoutManager
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }

                default: {
                    // LinearLayoutManager
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }
            recyclerView.setLayoutManager(layoutManager);

			// specify an adapter
			photoAdapter = new Gallery121671.PhotoAdapter(this);

            // Spacing decoration is added only for the grid layout.
            if (this.layoutType == 1) {
                // space elements with decorations
                SpacingItemDecoration itemDecoration = new SpacingItemDecoration(this);
                recyclerView.addItemDecoration(itemDecoration);
            }

			recyclerView.setAdapter(photoAdapter);
		}

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		// The banner is requested whether or not the recycler view was found.
		AdManager.showBanner(this, adLayout, AdConfig.AdPlacement.BANNER);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Unregister the broadcast receiver
		unregisterReceiver(wallpaperChangeReceiver);
	}
	
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only a wallpaper change this activity started shows the toast; the flag is then
			// cleared so later changes show none.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}
}
