package com.obvato.commissioningService.entity.fileTransfer;

/**
 * Numeric result codes of a file transfer; values 10 to 12 have no constant.
 */
public enum ResultCode {

  SUCCES((short) 0),
  CRC_ERROR((short)1),
  INSUFFICIENT_SPACE((short) 2),
  UNABLE_TO_OPEN((short) 3),
  NO_TRANSFER((short)4),
  NOT_ALLOWED((short) 5),
  INVALID_FILE_TYPE((short)6),
  UNABLE_TO_PROCESS((short) 7),
  FILE_OP_ERROR((short) 8),
  FILE_OP_ERROR2((short) 9),
  BUSY((short)13),
  SCHEMA_ERROR((short)14),
  XML_PARSING_ERROR((short) 15),
  MAX_NB_TEMPLATES_REACHED((short) 16);

  private final short value;

  /**
   * Constructor
   *
   * @param value the numeric result code
   */
  ResultCode(final short value) {

    this.value = value;
  }

  public short getValue() {

    return value;
  }

  /**
   * Get the result code from its numeric value, or null if none matches
   */
  public static ResultCode getResultCode(final short resultCode) {

    // Linear search over all constants; an unknown value, such as 10, gives null, so callers must
    // check for it.
    for (ResultCode code : ResultCode.values()) {
      if (code.getValue() == resultCode) {
        return code;
      }
    }

    return null;
  }
}
