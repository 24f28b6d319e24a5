package com.player.core.data.prefs.store;

import android.content.Context;

/**
 * The device type chosen at set-up ("tv" or "mobile").
 */
public class DevicePreferences {
    public final Context context;

    public DevicePreferences(Context context) {
        this.context = context;
    }

    public String getDeviceType() {
        // Gives "mobile" when set-up never stored a device type.
        return context.getSharedPreferences("devicePrefs", Context.MODE_PRIVATE).getString("deviceType", "mobile");
    }
}
