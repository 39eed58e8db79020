package com.garmin.android.fleet.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Representation of a single map. */
public class MapInfo
{
	private static final int MAP_VERSION_LEN = 7;
	private static final int HASH_CODE_COMBINE = 31;
    private String fullName;
    private boolean enabled;
    private String version;

    /** Constructor with parameters.
     *
     * @param fullName full name of the map.
     * @param enabled is the map enabled or disabled.
     */
    public MapInfo(String fullName, boolean enabled)
    {
        this.fullName = fullName;
        this.enabled = enabled;
        version = null;
        // Runs after fullName is set, because the version is taken from the name.
        parseVersion();
    }

    /** Extracts a version of the form NNNN.NN from the full name. */
    private void parseVersion()
    {
    	if (fullName != null)
    	{
    		// Matches four digits, a dot and two digits. The first match wins, so "City 2019.20"
    		// gives "2019.20".
    		Pattern versionRegEx = Pattern.compile("\\d\\d\\d\\d\\.\\d\\d");
    		Matcher versionMatcher = versionRegEx.matcher(fullName);
    		if (versionMatcher.find())
    		{
    			// The match is always 7 characters long, which is why MAP_VERSION_LEN is 7.
    			version = fullName.substring(versionMatcher.start(), versionMatcher.start() + MAP_VERSION_LEN);
    		}
    	}
    }

    /**
     * Compares this instance with the specified object and indicates if they
     * are equal. In order to be equal, {@code o} must be a MapInfo with the
     * same full name and enabled state.
     *
     * @param o the object to compare this instance with.
     * @return {@code true} if the objects are equal, {@code false} otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a subclass never equals a MapInfo.
        if (o == null || getClass() != o.getClass()) return false;

        MapInfo mapInfo = (MapInfo) o;

        if (enabled != mapInfo.enabled) return false;
        // The version is derived from fullName, so it does not need its own comparison.
        if (fullName != null ? !fullName.equals(mapInfo.fullName) : mapInfo.fullName != null) return false;

        return true;
    }

    /**
     * Returns the hashcode for this instance.
     */
    @Override
    public int hashCode() {
        int result = fullName != null ? fullName.hashCode() : 0;
        // Combines the same two fields that equals compares, keeping hashCode consistent with it.
        result = HASH_CODE_COMBINE * result + (enabled ? 1 : 0);
        return result;
    }

    /** Returns the full name of the map.
     *
     * @return the full name of the map.
     */
    @Override
    public String toString()
    {
        // Null when the map was built with a null name.
        return fullName;
    }

    /** Returns full name of map.
     *
     * @return full name of map.
     */
    public String getFullName()
    {
        return fullName;
    }

    /** Returns whether the map is enabled or disabled.
     *
     * @return true if map is enabled, false otherwise.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /** Returns the version of the map.
     *
     * @return The version of the map.
     */
    public String getVersion()
    {
    	return version;
    }
}
