/*
 * Parses and builds the header that starts a file transfer: file size, version length, file type
 * and file version. The byte-array constructors read each field at a fixed offset, and every
 * offset moves up by one byte when the port type is CDT. getCdtBytes writes the fields back out in
 * its own layout and hands the payload to FmiTools to wrap as a client-to-server CDT packet. The
 * getters and toMap expose the fields.
 */
package com.obvato.commissioningService.entity.fileTransfer;

import com.obvato.commissioningServiceLib.fileTransfer.FileType;
import com.obvato.commissioningServiceLib.util.ByteArrayUtils;
import com.obvato.commissioningServiceLib.util.FmiTools;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FileTransferStart {

  /**
   * These offsets match the FMI layout; for CDT frames the constructor adds one to each of them.
   */
  private static final int FILE_SIZE_INDEX = 5;
  private static final int FILE_VERSION_LENGTH_INDEX = 9;
  private static final int FILE_TYPE_INDEX = 10;
  private static final int FILE_VERSION_INDEX = 13;

  private int fileSize;
  private short fileVersionLength;
  private FileType fileType;
  private int fileVersion;

  public FileTransferStart(final int fileSize, final short fileVersionLength,
      final FileType fileType, final int fileVersion) {

    this.fileSize = fileSize;
    this.fileVersionLength = fileVersionLength;
    this.fileType = fileType;
    this.fileVersion = fileVersion;
  }

  /**
   * Uses the FMI layout, so no offset shift is applied.
   */
  public FileTransferStart(final byte[] cdtByteArray) {

    this(cdtByteArray, PortType.FMI);
  }

  public FileTransferStart(final byte[] cdtByteArray, final PortType portType) {

    int cdtByte = 0;

    // CDT input has one more leading byte. For example, file size is then read from bytes 6 to 9,
    // version length from byte 10, type from byte 11, and the version starts at byte 14.
    if (PortType.CDT.equals(portType)) {
      cdtByte = 1;
    }

    // The four size bytes are reversed before bytesToInt runs, unlike the version bytes below.
    fileSize = FmiTools.bytesToInt(FmiTools.revertByteArray(Arrays.copyOfRange(cdtByteArray,
        FILE_SIZE_INDEX + cdtByte, FILE_SIZE_INDEX + 4 + cdtByte)));
    // This byte gives how many version bytes follow at FILE_VERSION_INDEX. The cast keeps the
    // byte's sign.
    fileVersionLength = (short) cdtByteArray[FILE_VERSION_LENGTH_INDEX + cdtByte];
    fileType = FileType.getById(FmiTools.readUInt8(cdtByteArray, FILE_TYPE_INDEX + cdtByte));
    // A zero length yields version 0 without reading any version bytes.
    fileVersion = fileVersionLength == 0 ? 0 : FmiTools.bytesToInt(Arrays.copyOfRange(
        cdtByteArray, FILE_VERSION_INDEX + cdtByte, FILE_VERSION_INDEX + cdtByte
        + fileVersionLength));
  }

  /**
   * Serialize the header into a byte array
   */
  public byte[] getCdtBytes() {

    // 8 is only the starting capacity; the stream grows as bytes are written.
    ByteArrayOutputStream os = new ByteArrayOutputStream(2 + 6);

    try {
      /**
       * Fixed value 7 as 4 bytes, byte order reversed
       */
      os.write(FmiTools.revertByteArray(HexTool.toByteArray(HexTool.toHex(7L, 4))));

      /**
       * File size
       */
      os.write(ByteArrayUtils.toUInt32(fileSize));

      /**
       * File version length
       */
      os.write(fileVersionLength);

      /**
       * File type (one byte)
       */
      FmiTools.writeUint8(os, fileType.getId());

      // With the two unused bytes, the payload offsets are: constant 0-3, size 4-7, version length
      // 8, type 9, unused 10-11, version 12-15.
      os.write(0); // Garbage / not used;
      os.write(0); // Garbage / not used;

      // The version is always written as four bytes, whatever fileVersionLength says.
      os.write(ByteArrayUtils.toUInt32(fileVersion));

      // The zero padding is 16 minus the version length. A length of 4 gives 12 zero bytes and a
      // 28-byte payload.
      for (int i = 0; i < 16 - fileVersionLength; i++) {
        os.write(0);
      }

      return FmiTools.createClientToServerCdtPacket(os.toByteArray());
    } catch (IOException e) {
      // IOException is rethrown unchecked, so callers do not have to declare it.
      throw new IllegalStateException(e);
    } finally {
      // An error on close is printed and not rethrown, so it cannot replace the returned packet or
      // the exception.
      try {
        os.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public int getFileSize() {

    return fileSize;
  }

  public short getFileVersionLength() {

    return fileVersionLength;
  }

  public FileType getFileType() {

    return fileType;
  }

  public int getFileVersion() {

    return fileVersion;
  }

  /**
   * Values are stored as decimal strings, and the file type as its toString text, under keys named
   * after the fields.
   */
  public Map<String, String> toMap() {

    Map<String, String> map = new HashMap<String, String>();
    map.put("fileSize", String.valueOf(fileSize));
    map.put("fileVersionLength", String.valueOf(fileVersionLength));
    map.put("fileType", fileType.toString());
    map.put("fileVersion", String.valueOf(fileVersion));
    return map;
  }
}
