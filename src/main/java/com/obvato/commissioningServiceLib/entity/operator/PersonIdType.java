package com.obvato.commissioningServiceLib.entity.operator;

/**
 * Method a person logged in with, stored in the session by its key. No method is defined by the
 * code using it yet, so get finds none and returns null.
 */
public enum PersonIdType {
    ;

    private final String key;

    /**
     * Each constant must pass its key here, because get compares against it.
     */
    PersonIdType(String key) {
        this.key = key;
    }

    /**
     * Returns the constant with the given key, null if no constant has it.
     */
    public static PersonIdType get(String key) {
        for (PersonIdType constant : values()) {
            // The match is case-sensitive. A null key matches no constant that has a non-null key.
            if (constant.getKey().equals(key)) {
                return constant;
            }
        }
        return null;
    }

    public String getKey() {
        return key;
    }
}
