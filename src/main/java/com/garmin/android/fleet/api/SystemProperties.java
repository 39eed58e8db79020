package com.garmin.android.fleet.api;

import android.os.Bundle;

import java.util.Collections;
import java.util.Set;

/**
 * This class can be used to get specific system properties passed in for the Fleet API.
 */
public class SystemProperties 
{
	/**
	 * This is the Fleet API version code.
	 */
	public static final int FLEET_API_VERSION_CODE = 23;
	
	/**
	 * This is the Fleet API version name, that is, the version number you recognize.
	 */
	public static final String FLEET_API_VERSION_NAME = "2.03";
	
	/**
	 * This holds the Bundle of properties that was provided and that are obtainable with <code>getProperty()</code>.
	 */
	private Bundle properties = null;
	
	/**
	 * Used internally to construct this object with the specified Bundle of properties.
	 * 
	 * @param properties The Bundle of properties to back this object.
	 */
	public SystemProperties( Bundle properties )
	{
		this.properties = properties;
	}
	
	/**
	 * This method will get the specified property using the name of the property as the key.
	 * 
	 * @param propertyName The name of the property to retrieve.
	 * 
	 * @return The String value of the named property, the same as <code>Bundle.getString()</code>.
	 */
	public String getProperty( String propertyName )
	{
		// Throws NullPointerException if the object was built with a null Bundle.
		return properties.getString( propertyName );
	}
	
	/**
	 * Gets the keys of all available properties.
	 * 
	 * @return An unmodifiable view of the property keys.
	 */
	public Set<String> getPropertyKeys()
	{
		// The set is a read-only view; changes to the Bundle still show through it.
		return Collections.unmodifiableSet( properties.keySet() );
	}
	
	/**
	 * Enumeration of Fleet API versions.
	 * In each enumeration below, the most specific version you can compare is the FLEET_API_VERSION_CODE sent to your application at runtime.
	 */
	public static class FLEET_API_VERSIONS
	{
		/**
		 * Base 1
		 */
		public static final int FLEET_6x0_BASE_1 = 1;
		/**
		 * Base 2
		 */
		public static final int FLEET_6x0_BASE_2 = 2;
		/**
		 * Base 3
		 */
		public static final int FLEET_6x0_BASE_3 = 3;
		/**
		 * Base 4
		 */
		public static final int FLEET_6x0_BASE_4 = 4;
		/**
		 * Base 5
		 */
		public static final int FLEET_6x0_BASE_5 = 5;
		/**
		 * Base 6
		 */
		public static final int FLEET_6x0_BASE_6 = 6;
		/**
		 * 7x0 MP
		 */
		public static final int FLEET_7x0_MP = 10;
		/**
		 * Device Release 1
		 */
		public static final int FLEET_7x0_DR1 = 20;
		/**
		 * Device Release 2
		 */
		public static final int FLEET_7x0_DR2 = 21;
		/**
		 * Device Release 3
		 */
		public static final int FLEET_7x0_DR3 = 22;
		/**
		 * Device Release 4
		 */
		public static final int FLEET_7x0_DR4 = 23;
	}
	
	/**
	 * Enumeration of the Fleet device models.
	 */
	public static class MODEL
	{
		/**
		 * Older models use a space in the name, 7x0 models do not; compare the exact strings.
		 */
		public static final String FLEET_660 = "fleet 660";
		public static final String FLEET_670 = "fleet 670";
		
		/**
		 * Fields for the 7x0 line, separate from the 6x0 names above.
		 */
		public final static String FLEET_770 = "fleet770";
		public final static String FLEET_780 = "fleet780";
		public final static String FLEET_790 = "fleet790";
	}
}
