package no.norvanex.utility.math;

/**
 * In-place radix-2 FFT on separate real and imaginary arrays, whose length must be a power of 2.
 * The flag chooses where 1/n goes. FFT_SCALE divides the forward transform by n. IFFT_SCALE
 * divides the inverse by n. BOTH_SCALE divides each by sqrt(n), e.g. by 4 for n=16, so a round
 * trip with equal flags returns the input.
 */
public class FFT_Arr {
// scaling flag
    public static final int FFT_SCALE=0;
    public static final int IFFT_SCALE=1;
    public static final int BOTH_SCALE=2;


    /** Forward fft of x and y, both scaling forward and backward
     *
     * @param x_re
     * @param x_im
     */
    public static void fft(double x_re[], double x_im[]){
      fft(x_re, x_im, BOTH_SCALE);
    }

    /**
     *     Input:
     *  x_re    real part of fft
     *  x_im    imaginary part of fft
     *
     *    Output:
     *  x_re    real part of vector
     *  x_im    imaginary part of vector
     *
     *    Does not work if N is not a power of 2
     *
     * @param x_re
     * @param x_im
     */

    public static void fft( double x_re[], double x_im[], int iop  ){

        int n=x_re.length;
        // Number of butterfly stages, log2(n) rounded; n=16 gives 4.
        int ln=(int) ((Math.log(n)/Math.log(2)+0.5));

        int nv2 = n / 2;
                int j = 1;
                int i, le1;
        /* Bit-reversal section of the routine */
        for ( i=1 ; i  <   n; i++  ) {
            // j is the bit-reversed partner of i, both 1-based. Swapping only when i<j moves each
            // pair once; for n=8, 0-based 1 and 4 swap.
            if ( i < j) {
                double t_r = x_re[i-1];
                double t_i = x_im[i-1];
                x_re[i-1] = x_re[j-1];
                x_im[i-1] = x_im[j-1];
                x_re[j-1] = t_r;
                x_im[j-1] = t_i;
            }
            // Adds one to j in reversed bit order: clear ones from the top bit down, then set the
            // first zero.
            int k = nv2;
            while( k < j ) {
                j = j - k;
                k = k / 2;
            }
            j = j + k;
        }

        /* Loop for each stage */
                for(int l=1; l<=ln; l++){
                        // le = 2^l is the sub-DFT size at this stage and le1 the butterfly span;
                        // l=3 gives le=8 and le1=4.
                        int le=(int) (Math.exp( l*Math.log(2.0))+.5);
                        le1=le/2;
                        double  u_r=1.0;
                        double  u_i=0.0;
            // w = exp(-i*pi/le1); u steps through powers of w, giving the twiddle factor for
            // sub-DFT j.
            double w_r = Math.cos(Math.PI/le1);
            double w_i = -Math.sin(Math.PI/le1);
                        /* Loop for each sub DFT */
                for (j=1; j<=le1; j++){
                    /* Loop for each butterfly */
                    for(i=j ;i<=n; i+=le){
                        // ip is the butterfly partner le1 further on; indices are 1-based, hence
                        // the -1.
                        int ip=i+le1;
                        double t_r = x_re[ip-1]*u_r - u_i*x_im[ip-1];
                        double t_i = x_im[ip-1]*u_r + u_i*x_re[ip-1];
                        x_re[ip-1] = x_re[i-1]-t_r;
                        x_im[ip-1] = x_im[i-1]-t_i;
                        x_re[i-1] =  x_re[i-1]+t_r;
                        x_im[i-1] =  x_im[i-1]+t_i;

                    }
                    // u = u*w as a complex product, using t_r so the old u_r is used for u_i.
                    double t_r = u_r*w_r - w_i*u_i;
                    u_i = w_r*u_i + w_i*u_r;
                    u_r = t_r;
                    }
                }
                double fac=1.0;
                // IFFT_SCALE leaves the forward result unscaled; any other flag value keeps fac at
                // 1.0.
                switch(iop){
                    case FFT_SCALE:
                        fac=1.0/x_re.length;
                        break;
                    case IFFT_SCALE:
                        return;
                    case BOTH_SCALE:
                        fac=1.0/Math.sqrt(1.0*x_re.length);
                        break;
                }


        for (int ii=0; ii<x_re.length; ii++) {
            x_re[ii] =  fac*x_re[ii];
            x_im[ii] =  fac*x_im[ii];
        }

    }

    /** Inverse fft of x and y, both scaling forward and backward
     *
     * @param x_re
     * @param x_im
     */
    public static void ifft(double x_re[], double x_im[]){
          ifft(x_re,x_im, BOTH_SCALE);
    }

    public static void ifft(double x_re[], double x_im[], int iop){
        int n=x_re.length;
        int ln=(int) ((Math.log(n)/Math.log(2)+0.5));

        int nv2 = n / 2;
                int j = 1;
                int i, le1;
        /* Bit-reversal section of the routine */
        for ( i=1 ; i  <   n; i++  ) {
            if ( i < j) {
                double t_r = x_re[i-1];
                double t_i = x_im[i-1];
                x_re[i-1] = x_re[j-1];
                x_im[i-1] = x_im[j-1];
                x_re[j-1] = t_r;
                x_im[j-1] = t_i;
            }
            int k = nv2;
            while( k < j ) {
                j = j - k;
                k = k / 2;
            }
            j = j + k;
        }

        /* Loop for each stage */
                for(int l=1; l<=ln; l++){
                        int le=(int) (Math.exp( l*Math.log(2.0))+.5);
                        le1=le/2;
                        double  u_r=1.0;
                        double  u_i=0.0;
            double w_r = Math.cos(Math.PI/le1);
            // The positive sine gives the conjugate twiddle, the only change from the forward
            // transform.
            double w_i = Math.sin(Math.PI/le1);
                        /* Loop for each sub DFT */
                for (j=1; j<=le1; j++){
                    /* Loop for each butterfly */
                    for(i=j ;i<=n; i+=le){
                        int ip=i+le1;
                        double t_r = x_re[ip-1]*u_r - u_i*x_im[ip-1];
                        double t_i = x_im[ip-1]*u_r + u_i*x_re[ip-1];
                        x_re[ip-1] = x_re[i-1]-t_r;
                        x_im[ip-1] = x_im[i-1]-t_i;
                        x_re[i-1] =  x_re[i-1]+t_r;
                        x_im[i-1] =  x_im[i-1]+t_i;

                    }
                    double t_r = u_r*w_r - w_i*u_i;
                    u_i = w_r*u_i + w_i*u_r;
                    u_r = t_r;

                    }
                }
                double fac=1.0;
                switch(iop) {
                    case FFT_SCALE:
                        // With FFT_SCALE the forward transform already divided by n, so the
                        // inverse stays unscaled.
                        return;
                    case IFFT_SCALE:
                        fac=1.0/x_re.length;
                        break;
                    case BOTH_SCALE:
                        fac=1.0/Math.sqrt(1.0*x_re.length);
                        break;
                }

        for (int ii=0; ii<x_re.length; ii++) {
            x_re[ii] =  fac*x_re[ii];
            x_im[ii] =  fac*x_im[ii];
        }
    }


    /**fft and ifft operate on arrays that are txically only
     * one half of xh are used. re=xh_re with odd indices
     * Expansion are done bu simple assignment as follow:
     * re[i],     im[i]=       xh_re[i],    xh_im[i]
     * re[n-i],   im[n-i]=     xh_re[i],    -xh_im[i]
     *
     * @param xh_re half spektrum real part
     * @param xh_im half spektrum imaginary
     * @param x_re arrays double as long as input from fft, output
     * @param x_im
     */
   public static void expand(double[] xh_re, double[] xh_im, double [] x_re, double[] x_im){
        if(xh_re.length!=xh_im.length) throw new IllegalArgumentException("xh_re and xh_im must be of same length");
        if(x_re.length!=x_im.length) throw new IllegalArgumentException("x_re and x_im must be of same length");
        if(xh_re.length*2!=x_re.length) throw new IllegalArgumentException("input array length != 1/2 output array length");
        int nh=xh_re.length;
        int n=x_re.length;
        x_re[0]=xh_re[0];
        x_im[0]=xh_im[0];
        for(int i=1; i<nh; i++){
            x_re[i]=xh_re[i];
            x_re[n-i]=xh_re[i];
            x_im[i]=xh_im[i];
            x_im[n-i]=-xh_im[i];
        }
        x_re[nh]=0.0;
        x_im[nh]=0.0;
    }


    /**
     * Forward then inverse with BOTH_SCALE, so the arrays return to their input values within
     * rounding.
     */
    public static void main(String []args){
                int N=16;
        double arr_re[]=new double[16];
        double arr_im[]=new double[16];
                for(int i=0; i<16; i++){
          arr_re[i]=0.0;
          arr_im[i]=0.0;
        }
        arr_re[0]=.5;
        arr_re[2]=.2;

        fft(arr_re, arr_im);
        ifft(arr_re, arr_im);

    }


}
