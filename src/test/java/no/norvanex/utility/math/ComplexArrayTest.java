/*
 * Exercises ComplexArray built from separate real and imaginary arrays, from an interleaved array
 * or from a length, with multiplication into a third array or in place, and imExp.
 */
package no.norvanex.utility.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ComplexArrayTest {

    @Test
    void buildsMultipliesAndExponentiates() {
        float[] re = {1, 2};
        ComplexArray a = new ComplexArray(re, new float[] {2, 0});
        // a = {1+2i, 2}; changing re afterwards must not change a, since c.mult below still sees 1
        // at index 0.
        re[0] = 9;
        // Values alternate real and imaginary, so b = {3+4i, 5-i}; then (1+2i)(3+4i) = -5+10i and
        // 2(5-i) = 10-2i.
        ComplexArray b = new ComplexArray(new float[] {3, 4, 5, -1});
        ComplexArray c = new ComplexArray(2);

        c.mult(a, b);
        assertEquals(-5f, c.getRe(0));
        assertEquals(10f, c.getIm(0));
        assertEquals(10f, c.getRe(1));
        assertEquals(-2f, c.getIm(1));

        a.mult(b);
        float[] res = new float[2];
        a.getRe(res);
        assertArrayEquals(new float[] {-5, 10}, res);
        assertEquals(10f, a.getIm(0));

        // Overwrites c with exp(i*0.5*phase): phase pi gives exp(i*pi/2) = i, and phase 1 gives
        // cos 0.5 + i sin 0.5.
        c.imExp(new float[] {(float) Math.PI, 1}, 0.5f);
        assertEquals(0f, c.getRe(0), 1e-6f);
        assertEquals(1f, c.getIm(0), 1e-6f);
        assertEquals((float) Math.sin(0.5), c.getIm(1), 1e-6f);
    }

    @Test
    void rejectsBadArguments() {
        ComplexArray two = new ComplexArray(2);
        ComplexArray three = new ComplexArray(3);
        assertThrows(IllegalArgumentException.class, () -> new ComplexArray(null, new float[0]));
        assertThrows(IllegalArgumentException.class, () -> new ComplexArray(new float[1], new float[2]));
        assertThrows(IllegalArgumentException.class, () -> new ComplexArray((float[]) null));
        // An interleaved array of odd length has no whole last pair.
        assertThrows(IllegalArgumentException.class, () -> new ComplexArray(new float[3]));
        assertThrows(IllegalArgumentException.class, () -> new ComplexArray(-1));
        assertThrows(IllegalArgumentException.class, () -> two.imExp(new float[3], 1f));
        assertThrows(IllegalArgumentException.class, () -> two.mult(two, three));
        assertThrows(IllegalArgumentException.class, () -> two.mult(three));
        assertThrows(IllegalArgumentException.class, () -> two.getRe(new float[3]));
    }
}
