package com.obvato.obvatoWorkorderV2Lib.entity;

/**
 * Type of a workorder attachment; the key is what the type column stores.
 */
public enum WorkorderAttachmentType {

    /**
     * These keys are what the type column stores. Changing a key makes existing rows read as null.
     */
    REMARK_PICTURE(0),
    SIGNATURE(1);

    private long key;

    private WorkorderAttachmentType(long key) {
        this.key = key;
    }

    /**
     * @return the type with this key, or null for an unknown key
     */
    public static WorkorderAttachmentType get(long key) {
        // A linear scan. An unknown key returns null, so callers must handle null.
        for (WorkorderAttachmentType o : WorkorderAttachmentType.values()) {
            if (o.getKey() == key) {
                return o;
            }
        }
        return null;
    }

    public long getKey() {
        return key;
    }
}
