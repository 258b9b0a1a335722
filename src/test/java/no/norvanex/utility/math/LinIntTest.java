/*
 * Checks LinInt on y = 2x + 1 sampled at x = 1, 2, 3. It covers the array and single-value forms,
 * each option for x outside the table, and the argument checks.
 */
package no.norvanex.utility.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class LinIntTest {

    private static final double[] X1 = {1, 2, 3};
    private static final double[] Y1 = {3, 5, 7};
    private static final double[] X2 = {0, 1, 2, 2.5, 4};

    @Test
    void interpolatesWithEachOutsideOption() {
        // Rows follow option index 0 to 2. Inside, 2.5 gives 6. Outside, x = 0 and 4 give 0 with
        // ZERO, the end values 3 and 7 with the middle option, and 1 and 9 with EXTRAPOLATE.
        double[][] expected = {{0, 3, 5, 6, 0}, {3, 3, 5, 6, 7}, {1, 3, 5, 6, 9}};
        for (int iext = LinInt.ZERO; iext <= LinInt.EXTRAPOLATE; iext++) {
            double[] y2 = new double[5];
            LinInt.interpolate(X1, Y1, X2, y2, iext);
            assertArrayEquals(expected[iext], y2, 1e-12);
            for (int i = 0; i < X2.length; i++) {
                assertEquals(expected[iext][i], LinInt.interpolate(X1, Y1, X2[i], iext), 1e-12);
            }
        }
        double[] y2 = new double[2];
        // A one-point table gives its y everywhere, even with ZERO, so outside points are not
        // zeroed here.
        LinInt.interpolate(new double[] {1}, new double[] {4}, new double[] {0, 9}, y2, LinInt.ZERO);
        assertArrayEquals(new double[] {4, 4}, y2);
    }

    @Test
    void rejectsBadArguments() {
        double[] y2 = new double[5];
        assertThrows(IllegalArgumentException.class, () -> LinInt.interpolate(X1, Y1, X2, y2, 3));
        assertThrows(IllegalArgumentException.class, () -> LinInt.interpolate(X1, new double[2], X2, y2, 1));
        assertThrows(IllegalArgumentException.class, () -> LinInt.interpolate(X1, Y1, X2, new double[4], 1));
        assertThrows(IllegalArgumentException.class, () -> LinInt.interpolate(new double[0], new double[0], X2, y2, 1));
        // Repeated table x values are rejected, as are query values out of order below.
        assertThrows(IllegalArgumentException.class, () -> LinInt.interpolate(new double[] {1, 1, 2}, Y1, X2, y2, 1));
        assertThrows(IllegalArgumentException.class, () -> LinInt.interpolate(X1, Y1, new double[] {0, 2, 1, 3, 4}, y2, 1));
        assertThrows(IllegalArgumentException.class, () -> LinInt.interpolate(X1, Y1, 1.5, -1));
        assertThrows(IllegalArgumentException.class, () -> LinInt.interpolate(new double[] {2, 1}, new double[2], 1.5, 1));
    }
}
