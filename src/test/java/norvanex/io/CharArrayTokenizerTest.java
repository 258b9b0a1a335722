/*
 * Checks CharArrayTokenizer over a char array limited to a given length: counting, skipping,
 * defaults, reset and typed tokens.
 */
package norvanex.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

class CharArrayTokenizerTest {

    @Test
    void tokenizesCountsSkipsAndResets() {
        char[] carr = " dette er  en test and more".toCharArray();
        // Only the first 18 chars, " dette er  en test", are read; the double space gives no empty
        // token, so there are four.
        CharArrayTokenizer ct = new CharArrayTokenizer(carr, 18);
        assertEquals(4, ct.countTokens());
        assertEquals("dette", ct.nextToken());
        assertEquals(3, ct.countTokens());
        ct.skipTokens(2);
        assertEquals("test", ct.nextToken("none"));
        assertFalse(ct.hasMoreTokens());
        // With no token left the default is returned, while the plain form throws.
        assertEquals("none", ct.nextToken("none"));
        assertThrows(NoSuchElementException.class, ct::nextToken);

        ct.reset();
        ct.skipNextToken();
        assertEquals("er", ct.nextToken());
        // Limits the buffer to 13 chars, which hold only three tokens, so skipping four throws.
        ct.reset(13);
        assertEquals(" dette er  en", ct.getBufferContents());
        assertThrows(NoSuchElementException.class, () -> ct.skipTokens(4));
        assertThrows(IllegalArgumentException.class, () -> ct.reset(carr.length + 1));
        assertThrows(IllegalArgumentException.class, () -> new CharArrayTokenizer(carr, carr.length + 1));
    }

    @Test
    void typedTokensAndTheirDefaults() {
        char[] carr = "7;2.5;;-1.25e1;x".toCharArray();
        CharArrayTokenizer ct = new CharArrayTokenizer(carr, ";", carr.length);
        assertEquals(7, ct.nextToken_int());
        assertEquals(2.5f, ct.nextToken_float());
        // The empty field between ";;" is skipped, so -1.25e1 comes next.
        assertEquals(-12.5, ct.nextToken_double());
        // A default applies only when no token is left. "x" cannot be parsed, so this throws and
        // consumes it, and the calls after it get their defaults.
        assertThrows(NumberFormatException.class, () -> ct.nextToken_double(1.0));
        assertEquals(3, ct.nextToken_int(3));
        assertEquals(1.5f, ct.nextToken_float(1.5f));
        assertEquals(2.5, ct.nextToken_double(2.5));
    }
}
