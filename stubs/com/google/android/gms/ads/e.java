// Stand-in for the ad SDK of the same package: no ad service is reached, a load succeeds at once.
package com.google.android.gms.ads;

/** A banner; c() destroys it. */
public class e {
	public void c() {
	}
}
