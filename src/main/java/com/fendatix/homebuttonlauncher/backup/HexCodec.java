/*
 * Converts between byte arrays and uppercase hexadecimal text, using lookup tables filled once by
 * static initializers for each direction.
 */
package com.fendatix.homebuttonlauncher.backup;

public class HexCodec {

	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Digit for the high and low nibble of each byte value, e.g. 0x3C maps to '3' and 'C'.
	 */
	private static final char[] HEX_HIGH = new char[256];
	private static final char[] HEX_LOW = new char[256];
	static {
		int i;
		for (i=0x00; i<0x100; i++) {
			HEX_HIGH[i] = HEX_DIGITS[(i>>4)&0xf];
			HEX_LOW[i] = HEX_DIGITS[(i>>0)&0xf];
		}
	}

	/**
	 * With noTrailingZero true the output stops at the first zero byte, wherever it is: {0x1F,
	 * 0x00, 0x2A} gives "1F", and with false "1F002A".
	 */
	public static String toHex(byte[] buf, boolean noTrailingZero) {

		int p=0;
		int value;
		char[] s = new char[buf.length*2];

		for (int i=0; i<buf.length; i++) {

			value = buf[i] & 0xff;

			if ( value == 0 && noTrailingZero ) {
				break;
			}

			s[p++] = HEX_HIGH[value];
			s[p++] = HEX_LOW[value];
		}

		return new String(s, 0, p);

	}

	/**
	 * Indexed by character up to 'f'; '^' marks a non-hex character, which no digit value from 0
	 * to 15 can equal.
	 */
	private static final byte[] HEX_VALUES = new byte['f'+1];

	// Initiatialize Hex-to-byte Values table
	static {
		for (int i=0; i<HEX_VALUES.length; i++) {
			HEX_VALUES[i] = '^';
		}

		for (byte i=0; i<10; i++) {
			HEX_VALUES['0'+i] = i;
		}

		for (byte i=0; i<6; i++) {
			HEX_VALUES['A'+i] = (byte)(i+0xA);
			HEX_VALUES['a'+i] = (byte)(i+0xA);
		}
	}

	/**
	 * Accepts upper and lower case, each pair giving one byte, e.g. "a7" yields 0xA7. Characters
	 * above 'f' are rejected before the table is indexed; odd length or any non-hex character
	 * throws IllegalArgumentException.
	 */
	public static byte[] fromHex( final String hexChars ) {

		final int len = hexChars.length();
		final byte[] data;
		if ((len & 1) != 0) {
			throw new IllegalArgumentException("Odd number of characters.");
		}

		data = new byte[len >> 1]; // len / 2
		boolean invalid = false;
		for (int p=0, i=0; i<len;) {
			char c = hexChars.charAt(i++);
			if (c <= 'f') {
				byte b = HEX_VALUES[c];
				if (b != '^') {
					int d = hexChars.charAt(i++);
					if (d <= 'f') {
						byte a = HEX_VALUES[d];
						if (a != '^') {
							data[p++] = (byte)((b<<4) | a);
							invalid = false;
							continue;
						}
					}
				}
			}
			invalid = true;
			break;
		}

		if ( invalid ) {
			throw new IllegalArgumentException("Invalid hexadecimal digit: "+hexChars);
		}

		return data;

	}

}
