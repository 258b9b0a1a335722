/*
 * Checks FFT_Arr transforms and scaling flags, the expansion of a half spectrum into a full
 * conjugate-symmetric one, and FTP_Double turning a full spectrum back into a real signal.
 */
package no.norvanex.utility.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class FFTTest {

    private static final double EPS = 1e-12;

    private static double[] ramp(int n) {
        double[] x = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = i + 1;
        }
        return x;
    }

    @Test
    void fftGivesTheSpectrumAndRoundTripsWithEveryFlag() {
        double[] re = {1, 2, 3, 4};
        double[] im = new double[4];
        // With IFFT_SCALE the forward transform is unscaled. Bin 1 is 1 - 2i - 3 + 4i = -2+2i,
        // which matches a forward kernel of exp(-i...).
        FFT_Arr.fft(re, im, FFT_Arr.IFFT_SCALE);
        assertArrayEquals(new double[] {10, -2, -2, -2}, re, EPS);
        assertArrayEquals(new double[] {0, 2, 0, -2}, im, EPS);

        // Indexed by flag, so FFT_SCALE, IFFT_SCALE and BOTH_SCALE must be 0, 1 and 2. Forward
        // x[0] is the sum 36 times 1/8, 1 or 1/sqrt(8), and the inverse with the same flag
        // restores the ramp.
        double[] scale = {1.0 / 8, 1, 1 / Math.sqrt(8)};
        for (int flag : new int[] {FFT_Arr.FFT_SCALE, FFT_Arr.IFFT_SCALE, FFT_Arr.BOTH_SCALE}) {
            double[] x = ramp(8);
            double[] y = new double[8];
            FFT_Arr.fft(x, y, flag);
            assertEquals(36 * scale[flag], x[0], EPS);
            FFT_Arr.ifft(x, y, flag);
            assertArrayEquals(ramp(8), x, EPS);
            assertArrayEquals(new double[8], y, EPS);
        }
    }

    @Test
    void expandFollowsTheRuleAndGivesARealSignal() {
        double[] re = ramp(8);
        double[] im = new double[8];
        FFT_Arr.fft(re, im);
        double[] hre = java.util.Arrays.copyOf(re, 4);
        double[] him = java.util.Arrays.copyOf(im, 4);
        double[] xre = new double[8];
        double[] xim = new double[8];
        // Bins 0 to 3 are copied and bin 8-i gets the conjugate of bin i, the symmetry of a real
        // signal's spectrum, so the inverse has zero imaginary part.
        FFT_Arr.expand(hre, him, xre, xim);
        assertEquals(hre[0], xre[0]);
        assertEquals(him[0], xim[0]);
        for (int i = 1; i < 4; i++) {
            assertEquals(hre[i], xre[i]);
            assertEquals(him[i], xim[i]);
            assertEquals(hre[i], xre[8 - i]);
            assertEquals(-him[i], xim[8 - i]);
        }
        FFT_Arr.ifft(xre, xim);
        assertArrayEquals(new double[8], xim, EPS);

        // Half arrays must match in length and full arrays must match each other; full arrays of 6
        // do not fit a half of 4.
        assertThrows(IllegalArgumentException.class, () -> FFT_Arr.expand(hre, new double[3], xre, xim));
        assertThrows(IllegalArgumentException.class, () -> FFT_Arr.expand(hre, him, xre, new double[7]));
        assertThrows(IllegalArgumentException.class, () -> FFT_Arr.expand(hre, him, new double[6], new double[6]));
    }

    @Test
    void ftpDoubleInvertsFftOfARealSignal() {
        double[] re = ramp(16);
        double[] im = new double[16];
        FFT_Arr.fft(re, im);
        double[] reCopy = re.clone();
        double[] imCopy = im.clone();
        double[] x = new double[16];
        // Turns the full spectrum back into the ramp within 1e-9 and must leave re and im
        // unchanged.
        new FTP_Double(16).ifft(x, re, im);
        assertArrayEquals(ramp(16), x, 1e-9);
        assertArrayEquals(reCopy, re);
        assertArrayEquals(imCopy, im);
        assertEquals(4, FTP_Double.log2(16));
        // log2 gives -1 for a size that is not a power of two.
        assertEquals(-1, FTP_Double.log2(12));
    }

    @Test
    void ftpDoubleRejectsBadSizes() {
        FTP_Double ftp = new FTP_Double(8);
        assertThrows(IllegalArgumentException.class, () -> new FTP_Double(12));
        // Every array passed to ifft must have the length given to the constructor.
        assertThrows(IllegalArgumentException.class, () -> ftp.ifft(new double[6], new double[6], new double[6]));
        assertThrows(IllegalArgumentException.class, () -> ftp.ifft(new double[8], new double[8], new double[4]));
        assertThrows(IllegalArgumentException.class, () -> ftp.ifft(new double[4], new double[4], new double[4]));
    }
}
