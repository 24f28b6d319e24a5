package com.player.core.misc.common;

public class AppConst {
    public static final String TV_DEVICE_TYPE = "tv";
    /** Row that takes focus when the user comes down from the top navigation. */
    public static int focusedPosition = 0;
    /**
     * Mutable static flags shared across screens. They keep their values until code resets them.
     */
    public static boolean isTopNavigation = false;
    /**
     * Set to true once a tile click starts the built-in player.
     */
    public static boolean playerLaunched = false;
}
