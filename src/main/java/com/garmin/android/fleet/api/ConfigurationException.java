package com.garmin.android.fleet.api;

/**
 * An exception providing details about a specific configuration error
 */
public class ConfigurationException extends Exception
{
	private static final long serialVersionUID = -3702872749180480211L;
	public static final String MSG_MISSING_KEY = "Missing required key: ";
	public static final String MSG_VALUE_NOT_SUPPORTED = "Value not supported: ";
	public static final String MSG_VALUE_OUT_OF_RANGE = "Value out of range: ";
	public static final String MSG_VALUE_MAX_LENGTH_EXCEEDED = "Value exceeded maximum length of ";
	private String key = null;
	private String value = null;

	/**
	 * Constructs a new ConfigurationException without a detail message.
	 */
	public ConfigurationException()
	{
	}

	/**
	 * Constructs a new ConfigurationException with the current stack trace and
	 * the specified detail message.
	 * 
	 * @param detailedMessage
	 *            the detail message for this exception.
	 */	
	public ConfigurationException(String detailedMessage)
	{
		super(detailedMessage);
	}

	/**
	 * Constructs a new ConfigurationException with the specified detailed error message.
	 * 
	 * @param detailedMessage
	 *            the detail message for this exception.
	 * @param key
	 *            the key of the errant element
	 */	
	public ConfigurationException(String detailedMessage, String key)
	{
		// The key is appended straight after the message, so callers pass one of the MSG_
		// prefixes, for example "Missing required key: " followed by the key name.
		super(detailedMessage + key);
		this.key = key;
		this.value = null;
	}

	/**
	 * Constructs a new ConfigurationException with the specified detailed error message.
	 * 
	 * @param detailedMessage
	 *            the detail message for this exception.
	 * @param key
	 *            the key of the errant element
	 * @param value
	 *            the value of the errant element
	 */	
	public ConfigurationException(String detailedMessage, String key, String value)
	{
		// Gives text such as "Value out of range: 42 (speed)", with the value first and the key in
		// parentheses.
		super(detailedMessage + value + " (" + key + ")");
		this.key = key;
		this.value = value;
	}
	
	/** Returns the key the error is associated with
	 * 
	 * @return the key this error is associated with
	 */
	public String getKey()
	{
		return key;
	}
	
	/** Returns the value of the key the error is associated with
	 * 
	 * @return the value of the key this error is associated with
	 */
	public String getValue()
	{
		return value;
	}
}
