/*
 * Serves the app's bundled assets to other apps through a content provider, where each URI path,
 * minus its leading slash, names an asset file. onCreate caches the AssetManager that
 * openAssetFile, openTypedAssetFile and query all use, so those calls rely on onCreate having run
 * first. Opening a URI returns the asset's file descriptor or throws FileNotFoundException with a
 * localized message. query returns a one-row cursor describing the asset as a JPEG named by the
 * URI's last path segment. Writes are not supported: delete and update report zero rows, and
 * insert returns null.
 */
package com.mivorio.dev658979.app760196;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	/**
	 * Set once in onCreate and read by every open and query call.
	 */
	private AssetManager assetManager;

	private static String buildErrorMessage(Uri uri)
	{
		// Formats a string resource with the URI inserted, using the application singleton rather
		// than this provider's context.
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	/**
	 * The URI path starts with a slash, so dropping the first character gives the asset-relative
	 * name, e.g. "/photos/a.jpg" becomes "photos/a.jpg". A URI with no path gives null.
	 */
	private static String assetName(Uri uri)
	{
		String path = uri.getPath();
		return path == null || path.isEmpty() ? null : path.substring(1);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Every URI is reported as JPEG whatever the asset actually contains.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assetManager = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		String assetName = assetName(uri);
		String errorMsg = null;

		if(assetName != null)
		{
			try {
				// The descriptor is returned to the caller, who then owns it and must close it.
				AssetFileDescriptor assetFile = assetManager.openFd(assetName);
				if(assetFile != null)
				{
					return assetFile;
				}
			} catch (IOException e) {
				errorMsg = buildErrorMessage(uri);
			}

		}
		else
		{
			errorMsg = buildErrorMessage(uri);
		}

		// errorMsg stays null only when openFd returned null without throwing, and in that case
		// the method returns null.
		if(errorMsg != null)
			throw new FileNotFoundException(errorMsg);

		return null;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
		// Works the same as openAssetFile; the MIME filter and options are not consulted.
		String assetName = assetName(uri);
		String errorMsg = null;

		if(assetName != null)
		{
			try {
				AssetFileDescriptor assetFile = assetManager.openFd(assetName);
				if(assetFile != null)
				{
					return assetFile;
				}
			} catch (IOException e) {
				errorMsg = buildErrorMessage(uri);
			}

		}
		else
		{
			errorMsg = buildErrorMessage(uri);
		}

		if(errorMsg != null)
			throw new FileNotFoundException(errorMsg);

		return null;
	}


	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String assetName = assetName(uri);
		long size = 0;

		//get the size of the file
		if(assetName != null)
		{
			try {
				AssetFileDescriptor assetFile = assetManager.openFd(assetName);
				if(assetFile != null)
				{
					size = assetFile.getLength();
					// The descriptor is opened only to read its length, so it is closed straight
					// away.
					assetFile.close();
				}
			} catch (IOException e) {
				// keep whatever size was read before the failure
			}
		}

		String cols[];

		// size stays 0 when the name is null or openFd throws, and then the SIZE column is left
		// out instead of reporting zero. For example, a 2048-byte asset gives four columns with
		// SIZE 2048, while a missing asset gives three.
		if(size == 0)
		{
			cols = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Images.Media.DATA};
		}else
		{
			cols = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Images.Media.DATA};
		}

		MatrixCursor retCursor = new MatrixCursor(cols);

		if(size == 0)
		{
			// The DATA column holds the last path segment, not a filesystem path.
			retCursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
		}else
		{
			retCursor.addRow(new Object[]{uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()});
		}

		return retCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
