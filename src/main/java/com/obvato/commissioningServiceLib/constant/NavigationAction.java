package com.obvato.commissioningServiceLib.constant;

/**
 * Constants for navigation actions.
 */
public final class NavigationAction
{

    /** Show custom navigation button. */
    public static final String SHOW_CUSTOM_BUTTON = "showCustomButton";

    /** Hide custom navigation button. */
    public static final String HIDE_CUSTOM_BUTTON = "hideCustomButton";

    /** Start navigation. */
    public static final String START_NAVIGATION = "startNavigation";

    /** Start task. */
    public static final String START_TASK = "startTask";

    /** Show location. */
    public static final String SHOW_LOCATION = "showLocation";

    /**
     * Constructor.
     */
    private NavigationAction()
    {
        // Private constructor
    }
}
