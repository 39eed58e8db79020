package com.obvato.commissioningServiceLib.constant;

/**
 * List of intent topics for service - ui communications.
 */
public enum IntentTopic
{
    /** unknown topic. */
    UNDEFINED(0),
    /** Request for the transport client configuration. */
    TRANSPORT_CLIENT_CONFIG_REQUEST(101);

    /**
     * Key identifying the topic.
     */
    private long key;

    /**
     * Constructor.
     *
     * @param key Topic key.
     */
    IntentTopic(final long key)
    {
        // Keys are looked up by get; each one must be unique for a lookup to be unambiguous.
        this.key = key;
    }

    /**
     * Get IntentTopic based on key.
     *
     * @param key Topic key.
     * @return IntentTopic, UNDEFINED if no topic has the key
     */
    public static IntentTopic get(final long key)
    {
        // Starts as UNDEFINED, so an unknown key returns UNDEFINED and never null. Key 0 also
        // resolves to UNDEFINED.
        IntentTopic return_val = UNDEFINED;
        for (IntentTopic temp_topic : IntentTopic.values())
        {
            if (temp_topic.getKey() == key)
            {
                // The loop does not stop at a match, so if two topics ever shared a key, the one
                // declared last would win.
                return_val = temp_topic;
            }
        }
        return return_val;
    }

    /**
     * Returns the key for the intent topic.
     *
     * @return long
     */
    public long getKey()
    {
        return key;
    }
}
