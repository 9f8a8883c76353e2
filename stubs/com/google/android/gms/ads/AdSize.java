/*
 * Stand-in for the ad SDK's banner size (ads are not rebuilt here); f is the size HomePage asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize f = new AdSize();
}
