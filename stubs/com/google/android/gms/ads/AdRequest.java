// Stand-in for the ads SDK's AdRequest (no registry here serves the SDK): a request carries
// nothing, since the stand-in fetches no ad.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
