package com.obvato.commissioningServiceLib.fileTransfer;

/**
 * The different kind of files that can be transferred
 */
public enum FileType {
    /**
     * The ids are not contiguous: CRASH_REPORT uses 255, so an id cannot serve as an index into
     * values().
     */
    GPI(0), AOBRD(1), CUSTOM_FORM(2), PATH_SPECIFIC_STOP(3), CRASH_REPORT(255);

    private int id;

    FileType(int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Gets the FileType by the given id
     * @param id id of the FileType
     * @return the FileType which has this id
     */
    public static FileType getById(int id) {
        // Linear scan over five constants; the first match wins, so each id must stay unique.
        for(FileType t: values()) {
            if(t.getId() == id) {
                return t;
            }
        }
        // An unknown id throws instead of returning null, so callers handling foreign input must
        // catch this.
        throw new IllegalArgumentException("Unknown id for FileType: " + id);
    }
}
