/*
 * Checks NumberIO parsing of doubles and ints from a char-array region given by offset and length,
 * including signs, exponents and range limits.
 */
package norvanex.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class NumberIOTest {

    private final NumberIO numberIO = new NumberIO();

    private double parseDouble(String s) {
        return numberIO.parseDouble(s.toCharArray(), 0, s.length());
    }

    private int parseInt(String s) {
        return numberIO.parseInt(s.toCharArray(), 0, s.length());
    }

    @Test
    void parsesDoubles() {
        assertEquals(12.5, parseDouble("12.5"));
        assertEquals(-0.05, parseDouble("-0.05"));
        assertEquals(1500.0, parseDouble("1.5e3"));
        assertEquals(1200.0, parseDouble("+1200"));
        // Upper-case E and a trailing 'd' are accepted.
        assertEquals(0.25, parseDouble("25E-2d"));
        // Compared without tolerance, so 17 significant digits with a very small exponent must
        // come out exact.
        assertEquals(1.2345678901234567e-300, parseDouble("1.2345678901234567e-300"));
        assertEquals(-2.5, numberIO.parseDouble("x=-2.5;".toCharArray(), 2, 4));
        // Two points, letters, an exponent without digits, an exponent beyond double range and
        // trailing junk all throw rather than giving a partial value or infinity.
        for (String bad : new String[] {"1.2.3", "abc", "1e", "1e1000", "1.5x"}) {
            assertThrows(NumberFormatException.class, () -> parseDouble(bad), bad);
        }
        assertThrows(NumberFormatException.class, () -> numberIO.parseDouble("12".toCharArray(), 1, 0));
        // Offset 1 with length 2 runs past the two-char array.
        assertThrows(NumberFormatException.class, () -> numberIO.parseDouble("12".toCharArray(), 1, 2));
    }

    @Test
    void parsesIntsFromAnyRegion() {
        char[] carr = "ab-123cd 3 -".toCharArray();
        assertEquals(-123, numberIO.parseInt(carr, 2, 4));
        assertEquals(3, numberIO.parseInt(carr, 9, 1));
        assertThrows(NumberFormatException.class, () -> numberIO.parseInt(carr, 11, 1));
        assertThrows(NumberFormatException.class, () -> numberIO.parseInt(carr, 3, 0));
        assertEquals(2147483647, parseInt("+2147483647"));
        assertEquals(-2147483648, parseInt("-2147483648"));
        // One past Integer.MAX_VALUE, ten or more digits, a trailing letter and a lone sign are
        // all rejected.
        for (String bad : new String[] {"2147483648", "21474836470", "12a", "+"}) {
            assertThrows(NumberFormatException.class, () -> parseInt(bad), bad);
        }
    }
}
