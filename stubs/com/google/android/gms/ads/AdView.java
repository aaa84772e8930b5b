// Stand-in for the ads SDK's banner view (no registry here serves the SDK): a view that the
// layout inflates and that takes a request; it fetches and shows no ad, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
