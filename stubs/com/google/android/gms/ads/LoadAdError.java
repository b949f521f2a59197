/*
 * Stand-in for the mobile ads SDK's error of an ad that failed to load (an ad service is not
 * rebuilt here).
 */
package com.google.android.gms.ads;

/**
 * Has no code or message here, unlike the SDK's LoadAdError.
 */
public class LoadAdError {
}
