package crypto;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host program's key helper: the bits of the text as '0' and '1' characters,
 * cut or padded with '0' to exactly length characters.
 */
public class cpString {

    public static String setAndChangeToBitString(String text, int length) {
        StringBuilder bits = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            bits.append(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0'));
        }
        while (bits.length() < length) {
            bits.append('0');
        }
        return bits.substring(0, length);
    }
}
