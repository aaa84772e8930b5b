// Stand-in for the ads SDK's full-screen ad (no registry here serves the SDK): a load makes it
// ready at once and showing it uses it up, so a new load is needed; nothing is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
