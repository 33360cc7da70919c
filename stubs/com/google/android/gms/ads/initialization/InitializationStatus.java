// Stand-in for the ad SDK's start status: no ad network adapters start, so it holds nothing.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's status offers getAdapterStatusMap().
 */
public interface InitializationStatus {
}
