package com.obvato.transportLibV2.util;

public final class ContainerValidator {

	public static boolean isValidNumber(String pContainerNumber) {

		// Null is rejected before any string call.
		if (pContainerNumber == null)
		{
			return false;
		}

		// remove all forward slashes
		pContainerNumber = pContainerNumber.replaceAll("/","");

		// container number must be 11 characters long
		if (pContainerNumber.length() != 11)	{
			return false;
		}

		// string containing all allowable letters and numbers (includes leters that are skipped).
		// permitted characters: 0123456789A?BCDEFGHIJK?LMNOPQRSTU?VWXYZ
		String num2char = "0123456789A?BCDEFGHIJK?LMNOPQRSTU?VWXYZ";
		// A character's value is its index here; the '?' placeholders skip the values 11, 22 and
		// 33.
		String char2num = num2char;

		int cdigit = 0;

		// weighted sum of the first 10 characters, weight 2^position
		for (int i=0;i<10;i++) {
			// Weights run 1, 2, 4 up to 512 for characters 0 to 9. A character not in the table,
			// or a placeholder, rejects the input.
			char c = pContainerNumber.toUpperCase().charAt(i);
			int value = char2num.indexOf(c);
			if (value < 0 || c == '?') {
				return false;
			}
			cdigit += value * (Math.pow(2.0, i));
		}

		// The remainder mod 11 can be 10, which the extra mod 10 turns into 0.
		cdigit = (cdigit%11)%10;
		// The 11th character is read through the same table, so a non-digit check character can
		// never match.
		int givencheck = char2num.indexOf(pContainerNumber.toUpperCase().charAt(10));
		return cdigit == givencheck;
	}
}
