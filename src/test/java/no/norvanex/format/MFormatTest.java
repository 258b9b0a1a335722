/*
 * Checks that MFormat writes a period as decimal separator under a German default locale, keeping
 * width padding and trailing pattern text; finally restores the locale.
 */
package no.norvanex.format;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;
import org.junit.jupiter.api.Test;

class MFormatTest {

    @Test
    void formatsWithPeriodWhateverTheDefaultLocale() {
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("    3.14", new MFormat("%8.2f").format(3.14159));
            assertEquals("1.2346e+04 ", new MFormat("%.4e ").format(12345.678));
        } finally {
            Locale.setDefault(old);
        }
    }
}
