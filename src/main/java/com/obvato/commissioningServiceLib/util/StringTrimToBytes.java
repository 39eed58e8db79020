package com.obvato.commissioningServiceLib.util;

import java.nio.charset.Charset;

/**
 * Cuts a string so its encoding in the given charset fits a byte budget.
 */
public class StringTrimToBytes {

  final Charset charset;

  public StringTrimToBytes(final String charsetName) {
    this.charset = Charset.forName(charsetName);
  }

  /**
   * Counts bytes per code point and cuts before the first code point that overflows, so with UTF-8
   * and a limit of 5, "abcdé" becomes "abcd". Surrogate pairs are encoded together.
   */
  public String trim(final String string, final int byteLength) {
    final int len = string.length();
    int bytes = 0;
    int index;
    for (index = 0; index < len; index = string.offsetByCodePoints(index, 1)) {
      bytes += string.substring(index, string.offsetByCodePoints(index, 1)).getBytes(charset).length;
      if (bytes > byteLength) {
        return string.substring(0, index);
      }
    }
    // if all characters fit
    return string;
  }
  public static void main(String... args) {
    final StringTrimToBytes trimmer = new StringTrimToBytes("UTF-8");
    for(String arg : args) {
      System.out.println(trimmer.trim(arg, 5));
    }
  }
}
