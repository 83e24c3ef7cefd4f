/*
 * Shows a grid of photo thumbnails stored as app assets, opens a tapped photo in a detail
 * activity, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes
 * the thumbnails from the display and attaches a ThumbnailAdapter, whose view holders launch the
 * detail activity on tap and build the context menu using the adapter position as the menu item
 * id. onContextItemSelected uses the menu group to pick the action. For wallpaper, it saves the
 * position in pendingItemId and asks for write-storage permission, so onRequestPermissionsResult
 * can resume setWallpaper later. setWallpaper copies the asset to a public Pictures folder,
 * registers it with MediaStore and opens a "set as" chooser, falling back to WallpaperManager. A
 * receiver registered in onCreate and unregistered in onDestroy shows a toast when the wallpaper
 * changes while wallpaperPending is set.
 */
package com.mivorio.dev658979.app760196;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import java.io.OutputStream;

public class Gallery133125 extends MivorioActivity {
    

    /* Controls */
    int themeId = -1;
    /**
     * Created in onCreate, and only when the layout contains R.id.recycler.
     */
    ThumbnailAdapter adapter;
    private int lastSelectedIndex = -1;

    /* Wallpaper support */
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Starts true and is never reassigned in this class; it gates the share menu entry and
     * getShareIntent.
     */
    private boolean canShare = true;
    /**
     * Set to true just before a direct WallpaperManager write, and cleared on failure or once the
     * receiver has shown its toast, so wallpaper changes made elsewhere show no toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangedReceiver();
    /**
     * Adapter position of the photo chosen for wallpaper, kept across the asynchronous permission
     * request.
     */
    private int pendingItemId;
    /**
     * Set to 2 before the rationale dialog can request permission; onRequestPermissionsResult
     * matches the literal 2, so both values must stay equal.
     */
    int writePermissionRequestCode;

    /* Layout details */
    private int thumbnailSize = 0;
    /**
     * thumbnailSize and columnCount are computed in onCreate before the adapter exists; each view
     * holder reads thumbnailSize when it is created, so the order matters.
     */
    private int columnCount = 0;

    /* Helpers */
    private static ActivityHelper activityHelper = new ActivityHelper();
protected RecyclerView recyclerView;
/**
 * Chosen in onCreate from layoutMode: a grid for 1, a linear list for 0 or any other value.
 */
protected RecyclerView.LayoutManager layoutManager;

    /**
     * Layout mode used for the gallery's RecyclerView (0 = list, 1 = grid).
     */
    private int layoutMode = 1;

    /**
     * Adapter that binds the PhotoIndex items to thumbnail views.
     */
    public final class ThumbnailAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private Context context;
        /**
         * onBindViewHolder asks this loader for a drawable by asset path; a non-null result is
         * shown at once.
         */
        private ImageLoader thumbnailCache = null;
    
        /**
         * Thumbnails come from the photo_index_files array, while getImagePath reads photo_files;
         * both arrays are indexed by the same adapter position, so their entries must stay in the
         * same order.
         */
        int photoIndexFilesId = R.array.Gallery133125_photo_index_files;
        Resources resources = Gallery133125.this.getResources();
        String[] fileNames =
        resources.getStringArray(photoIndexFilesId);
        

        /**
         * Views representing the different PhotoIndex items.
         */
        public final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        
            /**
             * Stays null when the inflated row has no R.id.thumbnail view; binding then does
             * nothing.
             */
            ImageView thumbnailView = null;
        
        
            public ThumbnailViewHolder(View itemView) {
			super(itemView);
                    
                    itemView.setOnClickListener(this);
                    // The context menu listener is attached only when at least one menu action is
                    // available, so long-press shows no empty menu.
                    if (Gallery133125.this.canSetWallpaper
                    		|| Gallery133125.this.canShare) {
                        itemView.setOnCreateContextMenuListener(this);
                    }
                    thumbnailView = itemView.findViewById(R.id.thumbnail);
                    if (thumbnailView != null) {
                        // Forces a square of thumbnailSize pixels per side, which onCreate chose
                        // so that columnCount squares fill the screen width.
                        LinearLayout.LayoutParams newLayout =
                            new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                        thumbnailView.setLayoutParams(newLayout);
                    }
            }
        
        
            @Override
            public final void onClick(View view) {
                // Returns RecyclerView.NO_POSITION (-1) when the holder is not bound; that value
                // is passed on unchanged.
                int position = getAdapterPosition();
                
                try {
                    // The target class is looked up by name; if it cannot be found, the empty
                    // catch below makes the tap do nothing.
                    Class<?> contentActivityClass = Class.forName("com.mivorio.dev658979.app760196.Gallery133125_Content");
                    Intent intent = new Intent(Gallery133125.this,
                        contentActivityClass);
                    // If the detail activity is already in the task, the activities above it are
                    // finished and that instance is brought forward.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    ContentLauncher.start(Gallery133125.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }
        
            @Override
            public final void onCreateContextMenu(ContextMenu menu,
                    View view, ContextMenu.ContextMenuInfo menuInfo) {
		// The position becomes the menu item id and the group id encodes the action (1 for
		// wallpaper, 3 for share), which onContextItemSelected decodes.
		int position =  getAdapterPosition();
                menu.setHeaderTitle(
                    R.string.photo_context_menu_title);
                
                if (Gallery133125.this.canSetWallpaper) {
                    menu.add(1, position, 0,
                            R.string.photo_context_menu_wallpaper);
                }
                if (Gallery133125.this.canShare) {
                    menu.add(3, position, 0,
                        R.string.photo_context_menu_share);
                }
            }
        }

        /**
         * Creates the adapter and initializes references from it to other
         * entities.
         * 
         * @param context
         */
        public ThumbnailAdapter(Context context) {
            // Each adapter creates its own ImageLoader from the given context.
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.thumbnailCache = ImageLoader.create(context);
        }

        @Override
        public final int getItemCount() {
            // Item count is the length of photo_index_files; an empty array yields an empty grid.
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
	   // The cast holds because onCreateViewHolder creates only ThumbnailViewHolder instances.
	   ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder) holder;
            if (thumbnailHolder != null) {
                if (thumbnailHolder.thumbnailView != null) {
                    // Thumbnails are loaded from the same asset folder that getImagePath uses for
                    // full images.
                    String fullPath = "Gallery133125/gallery_760196_658979_133125/" + fileNames[position];
                    ThumbnailLoadTask loadImageTask = new ThumbnailLoadTask(thumbnailHolder.thumbnailView, fullPath);
                    // The tag holds the path while the image is pending and is cleared when the
                    // loader returns a drawable at once.
                    thumbnailHolder.thumbnailView.setTag(fullPath);
                    BitmapDrawable image = this.thumbnailCache.load(fullPath, loadImageTask);

                    if (image != null) {
                        thumbnailHolder.thumbnailView.setImageDrawable(image);
                        thumbnailHolder.thumbnailView.setTag(null);
                    }
                }
            }
        }

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		 // Inflated with attachToRoot false because RecyclerView adds the row to the parent
		 // itself.
		 View row = LayoutInflater.from(parent.getContext())
				 .inflate(R.layout.index_grid_entry, parent, false);
		return new ThumbnailViewHolder(row);
	}
     
    }
    
    /**
     * Shows a confirmation once a pending wallpaper change has happened.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a set started by this activity produces the toast; clearing the flag limits it
            // to one toast per set.
            if (Gallery133125.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery133125.this.wallpaperPending = false;
            }
        }
    }
    
    private Uri buildWallpaperUri(int position, boolean fixExtension) {
   	String imagePath = getImagePath(position);
        
    if(imagePath != "") {
            Uri localUri = Uri.parse(imagePath);
			if (localUri != null) {
	            String fileName = localUri.getLastPathSegment();
	            // Takes everything from the last dot, so "a.b.jpg" gives ".jpg"; asset names are
	            // expected to contain a dot.
	            String extension = fileName.substring(fileName.lastIndexOf("."));
	            
	            if (fixExtension) {
	                if ((fileName == null) || "".equals(fileName)) {
	                    fileName = "wallpaper";
	                    extension = ".jpg";
	                } else {
	                    extension = fileName.substring(fileName.lastIndexOf("."));
	                    fileName = "wallpaper";
	                }
	            } else {
	                if ((fileName == null) || "".equals(fileName)) {
	                    fileName = "image";
	                    extension = ".jpg";
	                }
	            }
	            final File basedir;
	            // From API 8 the platform's public Pictures directory is used; older releases
	            // build the same Pictures path by hand under external storage.
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	                basedir = new File(Environment.getExternalStoragePublicDirectory(
	                        Environment.DIRECTORY_PICTURES), File.separator + "Beauty and the Beast Wallpaper");
	            } else {
	                basedir = new File(Environment.getExternalStorageDirectory() +
	                        File.separator + "Pictures" + File.separator + "Beauty and the Beast Wallpaper");
	            }
	            // Creates the folder and any missing parents on first use.
	            if (!basedir.exists()) {
	                basedir.mkdirs();
	            }
	            String basedirPath = basedir.getAbsolutePath();
	            if (basedirPath != null) {
	                basedirPath = Gallery133125.uniqueFileUrl(basedirPath, fileName, extension);
	            }
	            
	            final Uri targetLocation;
	            File targetFile;
	            if (basedirPath != null) {
	                targetLocation = Uri.parse(basedirPath);
	                if (targetLocation != null) {
	                    targetFile = new File(targetLocation.getPath());
	                } else {
	                    targetFile = null;
	                }
	            } else {
	                targetLocation = null;
	                targetFile = null;
	            }
	            if (targetFile != null) {
	                try {
	                    // openFd works only for assets stored uncompressed in the APK; otherwise
	                    // it throws a FileNotFoundException, which the IOException catch handles.
	                    Gallery133125.this.copyAssetToFile(
	                            Gallery133125.this.getResources().getAssets().openFd(
	                                    imagePath),
	                            targetFile);
	                    // Asks the media scanner to index the new file so gallery apps can see it.
	                    Gallery133125.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetLocation));
	                } catch (IOException e) {
	                	e.printStackTrace();
	                	targetFile.delete();
	                	Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	                }
	            }
	            // The Uri is returned even when the copy threw, but a partial copy is deleted. The
	            // insert path in setWallpaper checks exists(), so nothing is set then.
	            return targetLocation;
			}
        }
        
        return null;
    }
    
    /**
     * Streams the asset into the destination file in 8 KB chunks. A read or write failure is
     * printed and rethrown to the caller. Both streams are closed in finally, and a close failure
     * is rethrown too. The buffered output reaches the file only when os is closed, because close
     * flushes it.
     */
    private static void copyAssetToFile(
            AssetFileDescriptor sourceFile,
            File destinationFile) throws IOException {
            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] buffer = new byte[8192];
                is = new BufferedInputStream(sourceFile.createInputStream());
                os = new BufferedOutputStream(new FileOutputStream(destinationFile));
                int read;
                while ((read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                }
            } catch (IOException ioEx) {
	            ioEx.printStackTrace();
	            throw ioEx;
            } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException finalEx) {
			finalEx.printStackTrace();
	            	throw finalEx;
                    }
            }
    }

    /**
     * Returns the asset path for a position, or an empty string when the photo_files entry is
     * empty; callers treat the empty string as "no image". The position must be within the array.
     */
    private String getImagePath(int position) {
    	String result = "";
    	
        int fileNamesId = R.array.Gallery133125_photo_files;
        String[] fileNames =
                this.getResources().getStringArray(fileNamesId);
    	
        if(!"".equals(fileNames[position])) {
		result = "Gallery133125/gallery_760196_658979_133125/" + fileNames[position];
        }
        
        return result;
    }

    private static String uniqueFileUrl(final String basePath,
    		final String baseName, final String extension) {
    	String result = "";
    	
        int counter = 0;
        String suffix = "";
        do {
            suffix = baseName + ((counter == 0) ? "" : Integer.toString(counter)) + extension;
            counter += 1;
        } while (new File(basePath, suffix).exists());

        result = "file://" + basePath + File.separator + suffix;
        
        return result;
    }

/**
 * {@inheritDoc}
 */
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    
    @Override
    protected String getActivityTitleForAnalytics() {
    	// The analytics title is the same string resource used as the toolbar title.
    	return getString(R.string.Gallery133125_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics() {
    	return "Photo Index";
    }

    @Override
	protected boolean isToolbarEnabled() {
		return true;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The receiver is registered before the layout is built; onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        
        /** Register broadcast receivers. */
        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(this.wallpaperChangeReceiver, wallpaperChangeFilter);
        
        /* Determine the correct theme to use. */
        if (this.themeId == -1) {
            // A theme id already set is kept; only the initial -1 makes the provider be consulted.
            this.themeId = ThemeIdProvider.getThemeId(this);
        }
        
        /* Build layout. */
        this.setToolbarTitle(R.string.Gallery133125_activity_title);
        this.recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Integer division throughout. On 1080x1920 the size is min(360, 640) = 360 and 1080 /
            // 360 gives 3 columns of 360. On 1920x1080 the size is 360 and 1920 / 360 gives 5,
            // which is below 5.33, so the count becomes 6 and the size becomes 1920 / 6 = 320.
            this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.columnCount = display.getWidth() / this.thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple of the size; the
            // line after then shrinks the size so the columns fill the width.
            if (this.columnCount < (double) display.getWidth() / this.thumbnailSize) {
                this.columnCount += 1;
            }
            this.thumbnailSize = display.getWidth() / this.columnCount;
recyclerView.setHasFixedSize(true);
switch (this.layoutMode) {
case 0:
layoutManager = new LinearLayoutManager(this);
break;
case 1:
// layoutMode is 1 in this class, so the grid branch runs with the computed columnCount.
layoutManager = new GridLayoutManager(this, this.columnCount);
break;
default:
layoutManager = new LinearLayoutManager(this);
break;
}
recyclerView.setLayoutManager(layoutManager);
            this.adapter = new Gallery133125.ThumbnailAdapter(this);
            if (this.layoutMode == 1) {
                // Spacing decoration is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(this.adapter);
        }
        AdBanner.attach(this, this.findViewById(R.id.contentAdLayout));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu addMenu) {
        return super.onCreateOptionsMenu(addMenu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        // Releases the receiver registered in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so each create must be matched by exactly
        // one destroy.
        super.onDestroy();
        
        /** Unregister broadcast receivers. */
        this.unregisterReceiver(this.wallpaperChangeReceiver);
    }
    
    
    /**
     * {@inheritDoc}
     * 
     * @param item  The item in the fired context menu.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        boolean result = false;
        
        int selectedItem = item.getItemId();
        // Item ids are adapter positions. RecyclerView.NO_POSITION comes from a holder that was
        // not bound when its menu was built, so no item can be chosen.
        if (selectedItem != RecyclerView.NO_POSITION) {
            // Group ids match those added in onCreateContextMenu: 1 for wallpaper and 3 for share.
            switch (item.getGroupId()) {
            case 1:
                if (this.canSetWallpaper) {
					this.writePermissionRequestCode = 2;
	                // Saved before any branch so that both the immediate call and the later
	                // permission callback use the same position.
	                this.pendingItemId = selectedItem;
	                
					if (ContextCompat.checkSelfPermission(this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					    // The rationale is shown when the platform reports that it should be, for
					    // example after an earlier denial; permission is requested only if the
					    // user presses OK.
					    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					        String permissionRationale = this.getString(R.string.file_save_permission_request);
					        DialogInterface.OnClickListener rationaleClickListener =
					        	new DialogInterface.OnClickListener() {
					        		@Override
					        		public final void onClick(final DialogInterface dialog,
					        				final int which) {
					        			// Cancel requests nothing, so setWallpaper is not reached
					        			// for this selection.
					        			switch (which) {
					        			case DialogInterface.BUTTON_POSITIVE:
					        				ActivityCompat.requestPermissions(Gallery133125.this,
					        						new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
					        						Gallery133125.this.writePermissionRequestCode);
					        				break;
					        			default:
					        				break;
					        			}
					        		}
					        	};
					        (new android.support.v7.app.AlertDialog.Builder(this))
					        	.setMessage(permissionRationale)
					        	.setPositiveButton(android.R.string.ok, rationaleClickListener)
					        	.setNegativeButton(android.R.string.cancel, rationaleClickListener)
					        	.create().show();
					    } else {
					        ActivityCompat.requestPermissions(this,
					        		new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
					        		2);
					    }
					} else {
						// Permission is already granted, so the wallpaper flow starts at once.
						this.setWallpaper(this.pendingItemId);
					}
                }
                // The event is consumed even when canSetWallpaper is false, so the superclass
                // never sees group 1.
                result = true;
                break;
                
            // No menu entry in this class uses group 2; such an item is consumed with no action.
            case 2:
                result = true;
                break;
                
            case 3:
                if (this.canShare) {
                    // Null when the position has no image path, and then nothing is started.
                    Intent shareIntent = this.getShareIntent(selectedItem);
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                result = true;
                break;
                
            default:
                result = super.onContextItemSelected(item);
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        
        return result;
    }
    
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Code 2 is the wallpaper request; other codes go to the superclass.
		switch (requestCode) {
	        case 2: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    				// Resumes the wallpaper flow for the position saved in onContextItemSelected.
    				this.setWallpaper(this.pendingItemId);
	            }
	        } break;

	        default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        }
		}
	}
    
    /**
     * Builds an ACTION_SEND intent for the photo and wraps it in a chooser titled with
     * share_using. The MIME type is always image/jpeg, whatever the file extension. Returns null
     * when sharing is disabled or the position has no image path.
     */
    private Intent getShareIntent(int position) {
    	Intent result = null;
    	
        if (this.canShare) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
        	String imagePath = this.getImagePath(position);
        	
        	if(imagePath != "") {
        		// The asset path is appended to the app's provider authority; whatever serves that
        		// authority must map the path back to the asset.
        		Uri photoUri = Uri.parse("content://com.mivorio.dev658979.app760196.provider.FileAssetProvider/" + imagePath);
				shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
	            result = Intent.createChooser(shareIntent,
	                    getString(R.string.share_using));
        	}
        }
        
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        // Supplies the layout that contains R.id.recycler and R.id.contentAdLayout, which onCreate
        // looks up.
        this.setContentView(R.layout.photo_index_main);
    }

    @Override
    public String[] getParentClassNamesArray() {
        Resources resources = this.getResources();
        // Parent activity class names come from a string-array resource.
        return resources.getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The parent is reachable only when the helper matches the "material" theme for this
        // activity.
        return activityHelper.matchesTheme(this, "material");
    }
    
    /**
     * On API 9 and later, or when the helper prefers a chooser, the asset is copied to public
     * storage and handed to a "set as" chooser via a MediaStore Uri. Otherwise it is written
     * directly through WallpaperManager, and the receiver reports success.
     */
    private void setWallpaper(int position) {
		if (this.canSetWallpaper) {
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperHelper.isChooserPreferred()) {
				if (this.canSetWallpaper) {
		            String fullPath = this.getImagePath(position);
		            
		            if (fullPath != "") {
		            	File tempFile;
		                // canSetWallpaper is true here, so the copy is saved as "wallpaper" plus
		                // the asset's extension.
		                Uri temp = this.buildWallpaperUri(position, this.canSetWallpaper);
		                tempFile = new File(temp.getPath());
		            	
		                String absolutePath = tempFile.getAbsolutePath();
		                // Looks up an existing MediaStore row whose DATA column equals the copy's
		                // absolute path and reuses its _ID.
		                Cursor c = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                		new String[] { MediaStore.Images.ImageColumns._ID },
		                        MediaStore.Images.ImageColumns.DATA + "=? ",
		                        new String[] { absolutePath }, null);
		                Uri fileUri = null;
		                if ((c != null) && (c.moveToFirst())) {
		                    int imageId = c.getInt(c.getColumnIndex(MediaStore.Images.ImageColumns._ID));
		                    fileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
		                } else {
		                    // With no existing row, a new one is inserted, but only if the copy
		                    // exists on disk.
		                    if (tempFile != null) {
		                        if (tempFile.exists()) {
		                            ContentValues values = new ContentValues();
		                            values.put(MediaStore.Images.Media.DATA, absolutePath);
		                            fileUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		                        }
		                    }
		                }
		                // The cursor is closed on both branches once its id has been read.
		                if (c != null) {
		                    c.close();
		                }
		                
		                if (fileUri != null) {
			                Intent targetIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			                targetIntent.setDataAndType(fileUri, "image/*");
			                targetIntent.putExtra("mimeType", "image/*");
			                
			                // Lets the chosen app read and write the MediaStore Uri.
			                targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			                Intent chooserIntent = Intent.createChooser(targetIntent,
			                		this.getString(R.string.set_as_chooser_title));
			                // Lets the chooser start the target activity in a new task.
			                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		            this.getActivityTitleForAnalytics();
			                
			                try {
			                    this.startActivity(chooserIntent);
			                } catch (ActivityNotFoundException e1) {
				                // When no activity can handle the chooser, the helper's
				                // alternative setter is tried, then a direct WallpaperManager
				                // write.
				                if (WallpaperHelper.hasAlternativeSetter()) {
				                    WallpaperHelper.openAlternativeSetter(this);
				                } else {
				                    try {
						                    try {
						                        // Set before setStream so that the
						                        // ACTION_WALLPAPER_CHANGED broadcast this triggers
						                        // finds the flag and shows the success toast.
						                        this.wallpaperPending = true;
						                        InputStream wallpaperStream = this.getResources().getAssets().open(fullPath);
										    	// setStream reads the asset stream and applies it as
										    	// the wallpaper; the stream is closed afterwards.
										    	WallpaperManager.getInstance(this).setStream(wallpaperStream);
										    	wallpaperStream.close();
						    		            this.getActivityTitleForAnalytics();
						                    } catch (IOException e) {
						                        this.wallpaperPending = false;
						                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						                    }
	
				                    } catch(NullPointerException npe) {
				                		
				                    }
				                }
			                }
		                }
		            }
				}
			} else {
				if (this.canSetWallpaper) {
					// Older releases skip the copy and MediaStore steps and write the asset stream
					// directly, flagging the write as pending for the receiver.
					String fullPath = this.getImagePath(position);
		            
		            if (fullPath != "") {
		            	try {
		                this.wallpaperPending = true;
						InputStream wallpaperStream = this.getResources().getAssets().open(fullPath);
						WallpaperManager.getInstance(this).setStream(wallpaperStream);
						wallpaperStream.close();
						this.getActivityTitleForAnalytics();
		            	} catch (IOException e) {
		                    this.wallpaperPending = false;
		                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		            	}
		            }
				}
			}
		}
    }
}
