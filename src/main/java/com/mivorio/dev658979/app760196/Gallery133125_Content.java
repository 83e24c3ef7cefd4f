/*
 * Shows a fixed list of bundled gallery images in a swipeable pager, one PhotoViewerFragment per
 * entry, built from three parallel string arrays of files, titles and captions. Caption visibility
 * is one flag for the whole activity. It is kept across recreation under "CaptionState" and pushed
 * to fragments as pages scroll or the menu toggles it. Setting a wallpaper always passes through
 * ensureStoragePermission before setAsWallpaper. setAsWallpaper either streams the asset straight
 * into WallpaperManager, or copies it into the public Pictures folder, finds or adds its media
 * store row and offers an ATTACH_DATA chooser. Sharing opens a SEND chooser whose stream is a
 * content URI served by the app's asset provider.
 */
package com.mivorio.dev658979.app760196;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery133125_Content extends MivorioActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * resume the wallpaper action.
     */
    private static final int PERMISSIONS_REQUEST_STORAGE = 2;

    /**
     * Shared by all instances; used here only by isParentReachable to test the current theme.
     */
    private static final MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int selectedIndex = -1;
    /**
     * While true, onCreate moves the pager to the page named by the "index_position" extra.
     */
    private boolean applyIndexExtra = true;
    /**
     * Computed once per instance; it gates the wallpaper menu item, the context menu entry and
     * setAsWallpaper.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsDefault = true;
    /**
     * Created in onCreate and handed to every fragment that getItem builds.
     */
    private ImageLoader imageLoader = null;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears wallpaper changes
     * while this activity exists.
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();
    /**
     * Set just before a direct WallpaperManager.setStream and cleared on IOException or when the
     * receiver fires. The success toast therefore follows only this screen's own direct set, not
     * the chooser path.
     */
    private boolean wallpaperPending = false;
	private boolean captionsVisible = captionsDefault;
	/**
	 * Copied from the constant before the rationale dialog is shown, because the dialog's listener
	 * reads it later, when OK is pressed.
	 */
	private int permissionRequestCode;

    private Uri copyImageToPictures(int imagePosition, boolean forWallpaper) {
        Uri contentUri = null;
        String assetpath = this.getPhotoPath(imagePosition);
        if (assetpath != "") {
            Uri uri = Uri.parse(assetpath);
            if (uri != null) {
                String srcFileName = uri.getLastPathSegment();
                String defaultExt = srcFileName.substring(srcFileName.lastIndexOf("."));
                String baseFileName = "image";
                String baseExt = ".jpg";
                if (forWallpaper) {
                    if ((srcFileName == null || "".equals(srcFileName))) {
                        baseFileName = "wallpaper";
                        baseExt = ".jpg";
                    } else {
                        baseFileName = "wallpaper";
                        baseExt = srcFileName.substring(srcFileName.lastIndexOf("."));
                    }

                } else {
                    if ((srcFileName == null || "".equals(srcFileName))) {
                        baseFileName = "image";
                        baseExt = ".jpg";
                    } else {
                        baseFileName = srcFileName;
                        baseExt = defaultExt;
                    }
                }
                File destDir;
                // getExternalStoragePublicDirectory only exists from FROYO on, so older versions
                // build the Pictures path by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Beauty and the Beast Wallpaper");
                } else {
                    destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Beauty and the Beast Wallpaper");
                }
                // Creates the whole folder chain the first time a copy is made.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                String dstDirName = destDir.getAbsolutePath();
                if (dstDirName != null) {
                    dstDirName = uniqueFileUri(dstDirName, baseFileName, baseExt);
                    if (dstDirName != null) {
                        uri = Uri.parse(dstDirName);
                        File destFile = null;
                        contentUri = uri;
                        if (uri != null) {
                            destFile = new File(uri.getPath());
                        }
                        if (destFile != null) {

                            try {
                                copyAssetToFile(getResources().getAssets().openFd(assetpath), destFile);
                                // The scan broadcast lets the media store index the new file,
                                // which setAsWallpaper then looks up by its absolute path.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));

                            } catch (IOException e) {
                                e.printStackTrace();
                                // A partial copy is removed, so no row is made for it and the
                                // caller sets nothing.
                                destFile.delete();
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        }
        return contentUri;
    }

    private static String uniqueFileUri(String destDirName, String srcFileName, String srcFileExt) {
        String rv = null;
        String strFileName = srcFileName + srcFileExt;
        File file = new File(destDirName, strFileName);
        int intAltCount = 0;
        while (file.exists()) {
            intAltCount++;
            strFileName = srcFileName + intAltCount + srcFileExt;
            file = new File(destDirName, strFileName);
        }
        rv = "file://" + destDirName + File.separator + strFileName;
        return rv;
    }

	/**
	 * If write access is granted, it sets the current page as wallpaper at once. If the user
	 * denied it before, it first shows a rationale dialog whose OK button requests access.
	 * Otherwise it requests access directly, and onRequestPermissionsResult continues on grant.
	 */
	private void ensureStoragePermission() {
		permissionRequestCode = PERMISSIONS_REQUEST_STORAGE;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

			if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				// Provide an additional rationale to the user. This would happen if the user denied the
				// request previously, but didn't check the 'Don't ask again' switch.
				String message = getString(R.string.file_save_permission_request);

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface pDialog, final int pWhich) {
						// Only the positive button requests access; Cancel just closes the dialog
						// and nothing further happens.
						switch (pWhich) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery133125_Content.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
								break;
							default:
								break;
						}
					}
				};

				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
				builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
			} else {

				// Request the permission. The result will be received in onRequestPermissionsResult().
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						PERMISSIONS_REQUEST_STORAGE);
			}
		} else {
			// Permission has already been granted
			setAsWallpaper(pager.getCurrentItem());
		}
	}

	/**
	 * instantiateItem returns the fragment the adapter already holds for that position, or creates
	 * one, so the call reaches the live fragment. The bounds check turns the position + 1 call
	 * from onPageScrolled on the last page into a no-op.
	 */
	private void setFragmentCaptionState(int index, boolean fragmentCaptionsVisible, boolean fragmentCaptionsAnimate) {
        if (index >= 0 && index < this.pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
			if (fragment != null)
                fragment.setCaptionsVisible(fragmentCaptionsVisible,
                        fragmentCaptionsAnimate);
		}
	}

	/**
	 * Copies the asset in 8 KB chunks until read returns -1. Both streams are closed in finally
	 * even after a failure, and any IOException is printed and rethrown so the caller can clean up
	 * the destination.
	 */
	private static void copyAssetToFile(AssetFileDescriptor asset, File dst)
			throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(asset.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));
			// Transfer bytes from in to out
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Returns null when sharing is off or the index has no photo. Otherwise it returns a chooser
	 * that wraps a SEND intent of type image/jpeg, whose stream is the provider authority URI
	 * followed by the asset path.
	 */
	private Intent createShareIntent(int index) {
		Intent rv = null;
		if (shareEnabled) {

			Intent shareIntent = null;
			if (shareEnabled) {
				shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");

				String assetpath = this.getPhotoPath(index);
				if (assetpath != "") {
					shareIntent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("content://com.mivorio.dev658979.app760196.provider.FileAssetProvider/"
									+ assetpath));
				} else {
					shareIntent = null;
				}
			}
			if (shareIntent != null) {
				rv = Intent.createChooser(shareIntent,
						getString(R.string.share_using));
			}
		}
		return rv;
	}

	/**
	 * Maps a page index to its asset path under the gallery folder, e.g. entry "a.jpg" becomes
	 * "Gallery133125/gallery_760196_658979_133125/a.jpg". An index out of range returns "", which
	 * every caller treats as no photo.
	 */
	private String getPhotoPath(int index) {
		String[] photo_files = getResources().getStringArray(
				R.array.Gallery133125_photo_files);
        return index >= 0 && index < photo_files.length && photo_files[index] != "" ? "Gallery133125" + "/" + "gallery_760196_658979_133125"
                + "/" + photo_files[index] : "";
	}

	/**
	 * Before GINGERBREAD, unless the helper prefers a chooser, the asset is streamed straight into
	 * WallpaperManager. Otherwise the image is copied into Pictures and its media store URI is
	 * offered to other apps through an ATTACH_DATA chooser.
	 */
	private void setAsWallpaper(int index) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isChooserPreferred()) {
				String assetpath = this.getPhotoPath(index);
				if (assetpath != "") {
					try {
						wallpaperPending = true;
						InputStream is = getResources().getAssets().open(
								assetpath);
						WallpaperManager.getInstance(this).setStream(is);
						is.close();
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// Path that copies the image and resolves a media store content URI for other
				// apps.
				String wallpaperPath = getPhotoPath(index);
				if (wallpaperPath != "") {
					Uri uri = this.copyImageToPictures(index,
							wallpaperEnabled);
					File file = new File(uri.getPath());
					final String absolutePath = file.getAbsolutePath();
					final String[] fields = {BaseColumns._ID};

					// Looks up an existing media store row whose DATA column equals the copied
					// file's absolute path.
					Cursor c = getContentResolver().query(
							Images.Media.EXTERNAL_CONTENT_URI, fields,
							Images.Media.DATA + "=? ",
							new String[]{absolutePath}, null);
					// An existing row gives a content URI ending in its _ID, e.g. id 42 becomes
					// EXTERNAL_CONTENT_URI/42. Without a row, one is inserted if the file exists;
					// if the file is missing the URI is null and nothing is launched.
					if (c != null && c.moveToFirst()) {
						final int id = c.getInt(c
								.getColumnIndex(BaseColumns._ID));
						uri = Uri.withAppendedPath(
								Images.Media.EXTERNAL_CONTENT_URI,
								String.valueOf(id));
					} else if (file.exists()) {
						ContentValues values = new ContentValues();
						values.put(Images.Media.DATA, absolutePath);
						uri = getContentResolver().insert(
								Images.Media.EXTERNAL_CONTENT_URI, values);
					} else {
						uri = null;
					}
					if (c != null) {
						c.close();
					}
					if (uri != null) {
						Intent intent = new Intent(
								Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(uri, "image/*");
						intent.putExtra("mimeType", "image/*");
						// Read and write grants let the chosen app open the content URI.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
								| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						Intent chooserIntent = Intent.createChooser(
								intent, getString(R.string.set_as_chooser_title));
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getActivityTitleForAnalytics();
						try {
							startActivity(chooserIntent);
						} catch (ActivityNotFoundException e) {
							if (WallpaperHelper.hasAlternativeSetter()) {
								WallpaperHelper.openAlternativeSetter(this);
							} else {
								try {
										try {
											wallpaperPending = true;
											InputStream is = getResources().getAssets().open(
													wallpaperPath);
											WallpaperManager.getInstance(this).setStream(is);
											is.close();
											getActivityTitleForAnalytics();
										} catch (IOException ioe) {
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
								} catch (NullPointerException ex) {
								}
							}
						}
					}
				}
			}
		}
	}

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, both the page leaving and the page coming in are on screen, so both get
        // the current caption state without animation.
        this.setFragmentCaptionState(position, captionsVisible, false);
        this.setFragmentCaptionState(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.selectedPageView = null;
        this.setFragmentCaptionState(position, captionsVisible, false);
    }

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery133125_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	/**
	 * Maps the two unpinned detail styles to their pinned versions and passes any other style
	 * through unchanged. For example, UnpinnedNoImage becomes PinnedNoImage.
	 */
	@Override
	protected int getDetailOverridesResId() {
		int rv = super.getDetailOverridesResId();
		if (rv == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			rv = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (rv == R.style.DetailOverrides_UnpinnedNoImage) {
			rv = R.style.DetailOverrides_PinnedNoImage;
		}
		return rv;
	}

	@Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

	@Override
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// The parent is reachable only when the helper reports the "material" theme.
		return Gallery133125_Content.activityHelper.matchesTheme(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
        return true;
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2
     * is consumed without action, and any other group goes to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        int currentIndex = this.pager.getCurrentItem();
        if (currentIndex != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
						ensureStoragePermission();
					}
					handled = true;
                    break;
                case 2:
                    handled = true;
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = createShareIntent(currentIndex);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    handled = true;
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
        }
        if (!handled) {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Caption state is restored before the adapter is built, so fragments created by getItem
        // start with the saved value.
        this.setToolbarTitle(R.string.Gallery133125_activity_title);
        if (savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean(
                    "CaptionState", true);
        } else {
            this.captionsVisible = captionsDefault;
        }
        imageLoader = ImageLoader.create(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangedReceiver, filter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // A 16 dp gap between pages, converted to pixels for this display.
        this.pager.setPageMargin((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16,
                this.getResources().getDisplayMetrics()));
		this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
		// A missing extra, or the -1 default, leaves the pager on its first page.
		int selectedIndex = -1;
		if (applyIndexExtra) {
			Bundle parameters = this.getIntent().getExtras();
			if (parameters != null) {
				selectedIndex = parameters.getInt("index_position",
						-1);
			}
			if (selectedIndex != -1)
				pager.setCurrentItem(selectedIndex, false);
        }
        AdBanner.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacements.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Entries use group ids 1 and 3, the values onContextItemSelected switches on.
        if (wallpaperEnabled)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    /**
     * The captions item is dropped when captions are off by default, and the wallpaper item when
     * wallpapers are unsupported. Share is added in code under R.id.share and shown in the toolbar
     * if there is room.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            MenuItem shareItem = menu.add(0, R.id.share, 0,
                    R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_IF_ROOM);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions: {
                // The current page animates the change; other pages still held in fragmentRefs
                // switch without animation. Entries whose weak reference has been cleared are
                // skipped, and pages built later read captionsVisible in getItem.
                this.captionsVisible = !this.captionsVisible;
                int current = this.pager.getCurrentItem();
                this.setFragmentCaptionState(current, this.captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    Fragment f = null;
                    WeakReference<Fragment> ref = this.pagerAdapter.fragmentRefs
                            .get(i);
                    if (ref != null)
                        f = ref.get();
                    if (i != current) {
                        if (f != null) {
                            PhotoViewerFragment pvf = (PhotoViewerFragment) f;
                            pvf.setCaptionsVisible(this.captionsVisible, false);
                        }
                    }
                }
                return true;
            }
            case R.id.set_as_wallpaper: {
                ensureStoragePermission();
                return true;
            }
            case R.id.share: {
                startActivity(createShareIntent(pager.getCurrentItem()));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Handle requests for permissions.
		switch (requestCode) {
			case PERMISSIONS_REQUEST_STORAGE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(this.pager.getCurrentItem());
				}
				return;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			}
		}
	}

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Defaults to visible when the key is absent.
            this.captionsVisible = savedInstanceState.getBoolean(
                    "CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Same key that onCreate and onRestoreInstanceState read back.
            outState.putBoolean("CaptionState", this.captionsVisible);
        }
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
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Any wallpaper change while a direct set is pending shows the success toast once and clears
     * the flag. Changes made with no pending set are ignored.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
        }
    }

    /**
     * The page count is the length of the photo file array, re-read on each call. getItem reads
     * the titles and captions arrays at the same position, so they must be at least as long as the
     * files array.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a position to a weak reference to its fragment, so this map never keeps a destroyed
         * fragment alive; the caption toggle walks it.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position,
                                      Object object) {
            super.destroyItem(container, position, object);
            // The reference is cleared but its entry stays in the map, so later lookups see a null
            // fragment.
            WeakReference<Fragment> ref = this.fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final int getCount() {
            return getResources().getStringArray(
                    R.array.Gallery133125_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            PhotoViewerFragment rv = null;
            Resources resources = getResources();
            if (resources != null) {

                String[] photoList = resources
                        .getStringArray(R.array.Gallery133125_photo_files);
                String[] titleList = resources
                        .getStringArray(R.array.Gallery133125_photo_titles);
                String[] captionList = resources
                        .getStringArray(R.array.Gallery133125_photo_captions);
                if (photoList != null && titleList != null
                        && captionList != null) {
                    String baseDirectory = "Gallery133125" + "/"
                            + "gallery_760196_658979_133125" + "/";
                    String photoUri = baseDirectory + photoList[position];
                    String photoTitle = titleList[position];
                    String photoCaption = captionList[position];
                    rv = PhotoViewerFragment.newInstance(photoUri, photoTitle,
                            photoCaption, captionsVisible,
                            imageLoader);
                }
            }
            return rv;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The previous reference for this position is cleared and replaced, so the map always
            // points at the latest fragment for each page.
            Object rv = super.instantiateItem(container, position);
            if (rv != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) rv;
                WeakReference<Fragment> ref = this.fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                this.fragmentRefs.put(position,
                        new WeakReference<Fragment>(fragment));
            }
            return rv;
        }

    }

}
