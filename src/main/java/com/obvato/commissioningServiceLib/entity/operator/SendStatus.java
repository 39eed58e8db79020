package com.obvato.commissioningServiceLib.entity.operator;

/**
 * Send status
 */
public enum SendStatus {
    /**
     * Keys must stay distinct because get returns the first constant whose key matches.
     */
    NONE(0L),
    PENDING(1L),
    DONE(2L),
    FAILED(3L);

    private long key;

    SendStatus(long key) {
        this.key = key;
    }

    /**
     * Get object matching key
     *
     * @param key Key value
     * @return Corresponding object
     * @throws IllegalArgumentException if no match found
     */
    public static SendStatus get(long key) throws IllegalArgumentException {
        // An unknown key throws IllegalArgumentException carrying the key as its message, unlike
        // PersonStatusType.get, which falls back to a default.
        for (SendStatus sendStatus : values()) {
            if (sendStatus.getKey() == key) {
                return sendStatus;
            }
        }
        throw new IllegalArgumentException(String.valueOf(key));
    }

    public long getKey() {
        return key;
    }
}
