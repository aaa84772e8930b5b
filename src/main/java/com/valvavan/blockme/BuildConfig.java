package com.valvavan.blockme;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
