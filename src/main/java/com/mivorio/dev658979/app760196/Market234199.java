/*
 * Opens this app's store page, choosing the URI scheme by build flavour, and hands an app URI plus
 * a web URI to DeviceCapabilities.openMarketUri.
 */
package com.mivorio.dev658979.app760196;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market234199 {

	public void runIntent(Context context) {
		final Resources resources = context.getApplicationContext().getResources();
		String base = resources.getString(R.string.Market234199_sublink);
		// In this flavour the base is turned into an app path; an empty path shows a toast instead
		// of opening anything.
		if (DeviceCapabilities.isAmazonBuild()) {
			String appPath = DeviceCapabilities.getAmazonAppPath(base);
			if (appPath.length() > 0) {
				final String amznAppURI = "amzn://apps/" + appPath;
				final String amznWebURI = "http://www.amazon.com/gp/mas/dl/" + appPath;
				DeviceCapabilities.openMarketUri(context, amznAppURI, amznWebURI);
			}
			else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
		else if (DeviceCapabilities.isAlternateStoreBuild()) {
			String uri = DeviceCapabilities.getAlternateStoreUri(context, base);
			// A null or empty store URI silently does nothing.
			if (uri != null && !uri.equals("")) {
				DeviceCapabilities.openMarketUri(context, uri, uri);
			}
		}
		else {
			String appUri = "market://" + base;
			String webUri;
			// The web URI depends on the prefix of base: "details?" and "developer?" use the apps
			// path over http, "dev?" uses the apps path over https, and anything else uses the
			// store root.
			if (base.startsWith("details?") || base.startsWith("developer?")) {
				webUri = "http://play.google.com/store/apps/" + base;
			} else if (base.startsWith("dev?")) {
				webUri = "https://play.google.com/store/apps/" + base;
			} else {
				webUri = "http://play.google.com/store/" + base;
			}

			DeviceCapabilities.openMarketUri(context, appUri, webUri);
		}
	}
}
