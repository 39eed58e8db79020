/*
 * Holds a decoded string and the number of bytes it used in a stream, compared by value over both
 * fields.
 */
package com.obvato.commissioningServiceLib.util;

public class StringReadResult {

    //The bytes read of result in a complete stream
    private int bytesRead;

    //The string read from a stream
    private String result;

    public StringReadResult(String aResult, int aBytesRead) {
        super();
        this.result = aResult;
        this.bytesRead = aBytesRead;
    }

    public String getResult() {
        return result;
    }

    /**
     * The stored count includes a terminator; passing false subtracts one, so a stored 6 gives 5,
     * and a stored 0 gives -1.
     */
    public int getBytesRead(boolean addNullTerminal) {
        if (addNullTerminal)
            return bytesRead;
        else
            return bytesRead - 1;
    }

    /**
     * Two results are equal only when both the string, with null equal to null, and the stored
     * byte count match; hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringReadResult that = (StringReadResult) o;

        if (bytesRead != that.bytesRead) return false;
        if (result != null ? !result.equals(that.result) : that.result != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result1 = result != null ? result.hashCode() : 0;
        result1 = 31 * result1 + bytesRead;
        return result1;
    }
}
