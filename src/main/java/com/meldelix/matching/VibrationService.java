package com.meldelix.matching;

import android.content.Context;

/**
 * The service that AppServices.getVibrationManager() hands out: it takes the context it works in.
 */
public interface VibrationService {

    void initVibrator(Context context);
}
