/*
 * Checks MComplex element-wise arithmetic on parallel real and imaginary arrays, with a = 4+3i and
 * b = 1+2i, writing results into the first two arrays.
 */
package no.norvanex.utility.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MComplexTest {

    private static final double[] A_RE = {4}, A_IM = {3}, B_RE = {1}, B_IM = {2};

    private static void check(double re, double im, double[] y_re, double[] y_im) {
        assertArrayEquals(new double[] {re}, y_re, 1e-12);
        assertArrayEquals(new double[] {im}, y_im, 1e-12);
    }

    @Test
    void operatesOnArrays() {
        double[] re = new double[1], im = new double[1];
        MComplex.add(re, im, A_RE, A_IM, B_RE, B_IM);
        check(5, 5, re, im);
        MComplex.substract(re, im, A_RE, A_IM, B_RE, B_IM);
        check(3, 1, re, im);
        // (4+3i)(1+2i) = 4 + 8i + 3i - 6 = -2+11i, and dividing gives (4+3i)(1-2i)/5 = 2-i.
        MComplex.mult(re, im, A_RE, A_IM, B_RE, B_IM);
        check(-2, 11, re, im);
        MComplex.div(re, im, A_RE, A_IM, B_RE, B_IM);
        check(2, -1, re, im);

        re[0] = 4;
        im[0] = 3;
        // The scalar forms work in place, so 4+3i goes to 5+5i, back to 4+3i, to -2+11i and back
        // to 4+3i.
        MComplex.add(re, im, 1, 2);
        check(5, 5, re, im);
        MComplex.substract(re, im, 1, 2);
        check(4, 3, re, im);
        MComplex.mult(re, im, 1, 2);
        check(-2, 11, re, im);
        MComplex.div(re, im, 1, 2);
        check(4, 3, re, im);

        double[] m = new double[1];
        MComplex.modulo(m, re, im);
        assertArrayEquals(new double[] {5}, m);
        re[0] = Math.log(2);
        im[0] = Math.PI / 2;
        // exp(ln 2 + i*pi/2) = 2(cos pi/2 + i sin pi/2) = 2i, written back into re and im.
        MComplex.exp(re, im);
        check(0, 2, re, im);
    }

    @Test
    void rejectsArraysOfOtherLengths() {
        double[] one = new double[1], two = new double[2];
        // Every array must have the same length.
        assertThrows(IllegalArgumentException.class, () -> MComplex.add(one, two, 1, 1));
        assertThrows(IllegalArgumentException.class, () -> MComplex.mult(one, one, one, one, one, two));
        assertThrows(IllegalArgumentException.class, () -> MComplex.modulo(two, one, one));
    }
}
