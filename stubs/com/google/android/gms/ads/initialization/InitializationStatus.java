// Stand-in for the ads SDK's InitializationStatus: the stand-in starts no ad adapters, so it
// carries nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
