/*
 * MainActivity implements it to record the withdrawal in shared preferences.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.app;

/**
 * Implemented by the Activity that hosts ConsentDialog; told when the user withdraws ad consent.
 */
public interface ConsentListener {

    void onConsentWithdrawn();
}
