/*
 * Stand-in for the mobile ads SDK's initialisation status (an ad service is not rebuilt here).
 */
package com.google.android.gms.ads.initialization;

/**
 * Has no adapter status map, unlike the SDK's InitializationStatus.
 */
public class InitializationStatus {
}
