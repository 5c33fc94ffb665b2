// Stand-in for the ad service's listener (no ad service runs here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
