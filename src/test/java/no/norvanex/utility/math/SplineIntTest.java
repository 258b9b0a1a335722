/*
 * Checks SplineInt, built by initialize and evaluated by interpolate. It covers a natural spline,
 * given end slopes, both extrapolation options and rejected arguments.
 */
package no.norvanex.utility.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SplineIntTest {

    @Test
    void naturalSplineWithSecantExtrapolation() {
        SplineInt spline = new SplineInt();
        spline.initialize(new double[] {1, 2, 3}, new double[] {3, 5, 3}, 0, 0, SplineInt.NATURAL_SPLINE);
        double[] y2 = new double[6];
        spline.interpolate(new double[] {0, 1, 1.5, 2, 3, 4}, y2, SplineInt.EXTRAPOLATION_SECANT);
        // Natural ends give second derivatives 0, -6, 0, so at 1.5 the value is 4 + 6/16 = 4.375.
        // Outside, the end secants with slopes 2 and -2 give 1 at both 0 and 4.
        assertArrayEquals(new double[] {1, 3, 4.375, 5, 3, 1}, y2, 1e-12);
    }

    @Test
    void givenSlopesReproduceACubicAndExtrapolate() {
        SplineInt spline = new SplineInt();
        // Slopes 0 and 27 are those of x cubed at 0 and 3, so the spline reproduces the cubic.
        // Beyond the ends it continues with those slopes: 27 + 27 = 54 at 4.
        spline.initialize(new double[] {0, 1, 2, 3}, new double[] {0, 1, 8, 27}, 0, 27, SplineInt.SPECIFIED_DERIV);
        double[] y2 = new double[4];
        spline.interpolate(new double[] {-1, 1.5, 2.5, 4}, y2, SplineInt.EXTRAPOLATION_DERIVATIVE);
        assertArrayEquals(new double[] {0, 3.375, 15.625, 54}, y2, 1e-12);
    }

    @Test
    void rejectsBadArguments() {
        SplineInt spline = new SplineInt();
        assertThrows(IllegalArgumentException.class,
                () -> spline.initialize(new double[] {1, 3, 2}, new double[3], 0, 0, SplineInt.NATURAL_SPLINE));
        spline.initialize(new double[] {1, 2, 3}, new double[3], 0, 0, SplineInt.NATURAL_SPLINE);
        assertThrows(IllegalArgumentException.class,
                () -> spline.interpolate(new double[] {1}, new double[1], SplineInt.NATURAL_SPLINE));
        assertThrows(IllegalArgumentException.class,
                () -> spline.interpolate(new double[] {2, 2}, new double[2], SplineInt.EXTRAPOLATION_SECANT));
    }
}
