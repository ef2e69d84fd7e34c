// Stand-in for the HTTP client that the code uses under shortened names (c.*): the URL helper, of
// which the code calls only the static percent-encoder c(...). AppUtils calls it as
// c(text, encodeSet, false, false, true, true, null) to form-encode a form field's name and value.
package c;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class s {
    /**
     * Percent-encodes text: control characters, the characters of encodeSet, non-ASCII characters
     * when asciiOnly, '%' unless alreadyEncoded (with strict, only a '%' that starts a valid %XX
     * escape is kept), and '+' when plusIsSpace (a '+' in a form means a space, so a literal one is
     * written %2B; in already encoded text a '+' stays). The bytes come from charset, UTF-8 when
     * null; escapes use upper-case hex.
     */
    public static String c(String text, String encodeSet, boolean alreadyEncoded, boolean strict,
                           boolean plusIsSpace, boolean asciiOnly, Charset charset) {
        Charset cs = charset != null ? charset : StandardCharsets.UTF_8;
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            int n = Character.charCount(cp);
            boolean encode;
            if (cp == '+' && plusIsSpace) {
                encode = !alreadyEncoded;
            } else if (cp == '%') {
                encode = !alreadyEncoded || (strict && !isEscape(text, i));
            } else {
                encode = cp < 0x20 || cp == 0x7f || (cp >= 0x80 && asciiOnly) || encodeSet.indexOf(cp) != -1;
            }
            if (encode) {
                for (byte b : text.substring(i, i + n).getBytes(cs)) {
                    out.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
                }
            } else {
                out.appendCodePoint(cp);
            }
            i += n;
        }
        return out.toString();
    }

    private static boolean isEscape(String text, int i) {
        return i + 2 < text.length()
                && Character.digit(text.charAt(i + 1), 16) != -1
                && Character.digit(text.charAt(i + 2), 16) != -1;
    }
}
