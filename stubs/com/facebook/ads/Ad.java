// Stand-in for the ad SDK of the same package: no ad service is reached, a load succeeds at once.
package com.facebook.ads;

public interface Ad {
}
