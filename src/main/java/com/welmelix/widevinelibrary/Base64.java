/*
 * Converts between raw bytes and standard Base64 text ('A'–'Z', 'a'–'z', '0'–'9', '+', '/', '='
 * padding) on byte arrays. The static initializer fills both lookup tables before any method runs.
 * ENCODE_TABLE maps each 6-bit value to its character, and DECODE_TABLE maps a character code back
 * to its value, with -1 outside the alphabet. encode and decode index these tables directly, and
 * isValidBase64 checks each byte through isValidChar.
 */
package com.welmelix.widevinelibrary;

class Base64 {

    private static final byte[]     DECODE_TABLE = new byte[0xFF];
    private static final byte[]     ENCODE_TABLE = new byte[0x40];

    public Base64() {
    }

    static {
        for (int i = 0; i <= 0xFF - 1; i++) {
            DECODE_TABLE[i] = -1;
        }

        // Values follow the alphabet order: 'A'–'Z' are 0–25 (e.g. 'T', code 84, is 19), lowercase
        // letters are 26–51 and digits are 52–61.
        for (int i = 90; i >= 65; i--) {
            DECODE_TABLE[i] = (byte)(i - 65);
        }
        for (int i = 122; i >= 97; i--) {
            DECODE_TABLE[i] = (byte)(i - 97 + 26);
        }

        for (int i = 57; i >= 48; i--) {
            DECODE_TABLE[i] = (byte)(i - 48 + 52);
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (byte)('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
             ENCODE_TABLE[i] = (byte)('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (byte)('0' + j);
        }

        ENCODE_TABLE[62] = (byte)'+';
        ENCODE_TABLE[63] = (byte)'/';
    }

    private static final int        ALPHABET_SIZE  = 64;
    private static final int        BITS_PER_BLOCK = 24;
    private static final int        BITS_PER_BYTE  = 8;
    private static final int        SHIFT_16       = 16;
    private static final int        BYTE_MASK      = 0xFF;
    private static final int        SIX_BITS       = 6;
    private static final int        NIBBLE_SHIFT   = 4;
    private static final int        SIGN_BIT_MASK  = -128;
    private static final byte       PAD_BYTE       = '=';

    static boolean isValidChar(byte c) {
        // Negative (non-ASCII) bytes are never part of the alphabet
        return (c == PAD_BYTE ||
               (c >= 0 && DECODE_TABLE[c] != -1));
    }

    /**
     * Output holds 4 characters for each started 3-byte group: 5 bytes give count 1 and leftover
     * 16 bits, so 8 characters. leftover is 8 or 16 when the length mod 3 is 1 or 2, and those
     * tails are written after the loop.
     */
    public static byte[] encode(byte[] rawData) {

        byte[] encoded;
        int leftover = rawData.length * BITS_PER_BYTE % BITS_PER_BLOCK;
        int count = rawData.length * BITS_PER_BYTE / BITS_PER_BLOCK;

        if (leftover != 0) {
            encoded = new byte[(count + 1) * 4];
        } else {
            encoded = new byte[count * 4];
        }

        byte postFetch = 0x0;
        int i = 0;
        int s = 0;
        int j = 0;

        // Tracing "Man" (77, 97, 110): 77>>2 = 19 gives 'T'; (77&3)<<4 | 97>>4 = 22 gives 'W';
        // (97&0xF)<<2 | 110>>6 = 5 gives 'F'; 110&0x3F = 46 gives 'u'.
        for (s = 0; s < count; s++) {
            int b0 = rawData[i++];
            int b1 = rawData[i++];
            int b2 = rawData[i++];

            postFetch = (byte)(b1 & 0xF);
            byte postFetch2 = (byte)(b0 & 0x3);

            // the xor clears the sign-extended high bits of a negative byte
            int pre0 = b0 >> 2;
            // For b0 = -1, b0>>2 stays -1 and xor with 192 leaves 63, the same as 255>>2; 240 and
            // 252 play this role for shifts by 4 and 6.
            if ((b0 & SIGN_BIT_MASK) != 0) {
                pre0 ^= 192;
            }
            byte f1 = (byte)pre0;

            int pre1 = b1 >> NIBBLE_SHIFT;
            if ((b1 & SIGN_BIT_MASK) != 0) {
                pre1 ^= 240;
            }
            byte f2 = (byte)pre1;

            int pre2 = b2 >> 6;
            if ((b2 & SIGN_BIT_MASK) != 0) {
                pre2 ^= 252;
            }
            byte f3 = (byte)pre2;

            encoded[j++] = ENCODE_TABLE[f1];
            encoded[j++] = ENCODE_TABLE[f2 | (postFetch2 << NIBBLE_SHIFT)];
            encoded[j++] = ENCODE_TABLE[postFetch << 2 | f3];
            encoded[j++] = ENCODE_TABLE[b2 & 0x3F];
        }

        // One leftover byte gives two characters, with its low 2 bits moved up to form the second,
        // followed by two pads.
        if (leftover == BITS_PER_BYTE) {
            int b0 = rawData[i++];

            byte postFetch2 = (byte)(b0 & 0x3);

            int pre0 = b0 >> 2;
            if ((b0 & SIGN_BIT_MASK) != 0) {
                pre0 ^= 192;
            }
            byte f1 = (byte)pre0;

            encoded[j++] = ENCODE_TABLE[f1];
            encoded[j++] = ENCODE_TABLE[postFetch2 << NIBBLE_SHIFT];
            encoded[j++] = PAD_BYTE;
            encoded[j++] = PAD_BYTE;

        } else if (leftover == SHIFT_16) {

            // Two leftover bytes give three characters, the third holding the second byte's low 4
            // bits shifted left by 2, followed by one pad.
            int b0 = rawData[i++];
            int b1 = rawData[i++];

            postFetch = (byte)(b1 & 0xF);
            byte postFetch2 = (byte)(b0 & 0x3);

            int pre0 = b0 >> 2;
            if ((b0 & SIGN_BIT_MASK) != 0) {
                pre0 ^= 192;
            }
            byte f1 = (byte)pre0;

            int pre1 = b1 >> NIBBLE_SHIFT;
            if ((b1 & SIGN_BIT_MASK) != 0) {
                pre1 ^= 240;
            }
            byte f2 = (byte)pre1;

            encoded[j++] = ENCODE_TABLE[f1];
            encoded[j++] = ENCODE_TABLE[f2 | (postFetch2 << NIBBLE_SHIFT)];
            encoded[j++] = ENCODE_TABLE[postFetch << 2];
            encoded[j++] = PAD_BYTE;
        }
        return encoded;
    }

    /**
     * Empty input counts as valid and '=' is accepted at any position, so the check covers the
     * character set only, not the length or where padding sits.
     */
    public static boolean isValidBase64(byte[] rawData) {
        int decodedLength = rawData.length;

        if (decodedLength == 0) return true;

        for (int i = 0; i < decodedLength; i++) {
            if (!isValidChar(rawData[i])) {
                return false;
            }
        }

        return true;
    }

    public static byte[] decode(byte[] rawData) {

        if (rawData.length == 0) return new byte[0];

        int encodeLength = rawData.length / 4;
        int inputLength = rawData.length;

        // strip trailing padding; input made only of padding decodes to nothing
        while (rawData[inputLength - 1] == '=') {
            if (--inputLength == 0) {
                return new byte[0];
            }
        }

        // Each 4-character block decodes to 3 bytes, and each stripped '=' removes one: "TWFu"
        // gives 4-1 = 3, "TWE=" gives 3-1 = 2, "TQ==" gives 2-1 = 1.
        byte[] decoded = new byte[inputLength - encodeLength];

        int src = 0;
        int dst = 0;
        int i = 0;
        for (i = 0; i < encodeLength; i++) {

            byte z0 = DECODE_TABLE[rawData[src++]];
            byte z1 = DECODE_TABLE[rawData[src++]];
            byte z2 = rawData[src++];
            byte z3 = rawData[src++];

            if ((z2 != PAD_BYTE) && (z3 != PAD_BYTE)) {

                z2 = DECODE_TABLE[z2];
                z3 = DECODE_TABLE[z3];

                decoded[dst]     = (byte)(z0 << 2 | z1 >> NIBBLE_SHIFT);
                // The second byte joins z1's low 4 bits with z2's high 4 bits; the third keeps
                // z2's low 2 bits, because the byte cast drops everything shifted above 8.
                decoded[dst + 1] = (byte)(((z1 & 0xF) << NIBBLE_SHIFT) | (z2 >> 2 & 0xF));
                decoded[dst + 2] = (byte)(z2 << 6 | z3);
            } else if (z2 == PAD_BYTE) {
                // A block ending in "==" carries one byte, built from z0 and the top 2 bits of z1.
                decoded[dst] = (byte)(z1 >> NIBBLE_SHIFT | z0 << 2);
            } else if (z3 == PAD_BYTE) {
                z2 = DECODE_TABLE[z2];

                decoded[dst] = (byte)(z0 << 2 | z1 >> NIBBLE_SHIFT);
                decoded[dst + 1] = (byte)(((z1 & 0xF) << 4) | (z2 >> 2 & 0xF));
            }
            dst += 3;
        }

      return decoded;
    }
}
