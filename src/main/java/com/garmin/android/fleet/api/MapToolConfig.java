package com.garmin.android.fleet.api;

/** 
 * Class of map tool configuration.
 */
public class MapToolConfig
{
	public static final int DYNAMIC_MAP_TOOL_ID_BASE = 100;
	public static final int DYNAMIC_MAP_TOOL_ID_MAX_COUNT = 25;
	public static boolean isDynamicMapToolId(int id)
	{
		// Valid dynamic IDs run from 100 to 124. The upper bound is exclusive, so 125 is outside.
		return id>=DYNAMIC_MAP_TOOL_ID_BASE && id<DYNAMIC_MAP_TOOL_ID_BASE+DYNAMIC_MAP_TOOL_ID_MAX_COUNT;
	}
	
    /** Constructor **/
    public MapToolConfig(int id, String className)
    {
    	this.mapToolId = id;
    	this.widgetClassName = className;
    }

    /** Returns the ID of this MapToolConfig.
     *
     * @return ID of this MapToolConfig.
     */
    public int getMapToolId()
    {
        return mapToolId;
    }

    /** Sets ID of this MapToolConfig.
     *
     * @param id the ID to be set.
     */
    public void setMapToolId(int id)
    {
        this.mapToolId = id;
    }

    private int mapToolId = 0;

    /** Returns the widget class name associated with this map tool.
     *
     * @return widget class name associated with this map tool.
     */
    public String getWidgetClassName()
    {
        return widgetClassName;
    }

    /**
     * Sets the name of the class of the widget to use in a map tool.
     *
     * @param className string of the name of the class to set.
     */
    public void setWidgetClassName(String className)
    {
        this.widgetClassName = className;
    }

    
    /**
     * Keeps this default only if null is never passed in. The constructor always overwrites it.
     */
    private String widgetClassName = "unknown";
}
