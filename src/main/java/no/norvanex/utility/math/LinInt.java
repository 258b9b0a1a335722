package no.norvanex.utility.math;

/** Static class for linear interpolation
 *
 */
public class LinInt {
      /**
       * Handling outside the table: ZERO gives 0, CONSTANT holds the end value, EXTRAPOLATE
       * extends the first or last segment.
       */
      public static final int ZERO=0;
      public static final int CONSTANT=1;
      public static final int EXTRAPOLATE=2;


    /** Interpolate (x1,y1) array to x2. The zeroth of x1 is less than x2[0]
     * and the last of x1 greater than the last of x2.
     *
     * @param x1 x0 at zeroth index
     * @param y1  f(x0) at zeroth index
     * @param x2 Array of x values to evaluated
     * @param y2 double[x2.length]
     * @param iext information how to work if x2 isn't a sbset of x1
     */
    public static void interpolate(double[]  x1, double[] y1, double[] x2, double[] y2, int iext){
       if(iext<0 || iext >2) throw new IllegalArgumentException("invalid iext");
       if(y1.length!=x1.length) throw new IllegalArgumentException("x1 and y1 must be of same length");
        if(y2.length!=x2.length) throw new IllegalArgumentException("x2 and y2 must be of same length");
        if(x1.length==0) throw new IllegalArgumentException("tabulated function length 0");
        // A single point gives y1[0] everywhere whatever iext is, and x2 order is not checked.
        if(x1.length==1){
            for(int i=0; i<x2.length; i++){
                y2[i]=y1[0];
            }
            return;
        }
        // Strictly increasing x1 keeps every segment width above zero in the divisions below.
        for(int i=0; i<x1.length-1; i++){
            if(x1[i]>=x1[i+1]){
                throw new IllegalArgumentException("x1 must be in strictly increasing order");
            }
        }
        // x2 must increase because the cursor ik only moves forward, each search resuming where
        // the last stopped.
        for(int i=0; i<x2.length-1; i++){
            if(x2[i]>=x2[i+1]){
                throw new IllegalArgumentException("x2 must be in strictly increasing order");
            }
        }

        int ik=0;
        double x0=x1[0];
        int il1=x1.length-1;
        double xn=x1[il1];

        for(int i=0; i<x2.length; i++){
            double x=x2[i];
            if(x<x0){
                if(iext==ZERO){
                    y2[i]=0;
                } else if (iext==CONSTANT) {
                    y2[i]=y1[0];

                }else{
                    // Extends the first segment's slope. With table (1,3),(2,5), x=0 gives 3 - 1*2
                    // = 1.
                    y2[i]=y1[0]-((x1[0]-x2[i])/(x1[1]-x1[0])*(y1[1]-y1[0]));
                }
            }
            else if(x<xn){
                // The loop stops at the first x1[ik] > x, which exists since x < xn. ik >= 1 since
                // x >= x0, so x1[ik-1] <= x < x1[ik]. With x=2.5 in main, ik=2 and y=5+0.5*2=6.
                while(x1[ik]<=x2[i]){
                    ik++;
                }
                y2[i]=y1[ik-1]+((x2[i]-x1[ik-1])/(x1[ik]-x1[ik-1])*(y1[ik]-y1[ik-1]));
            }
            else{
                if(iext==ZERO){
                    y2[i]=0;
                } else if (iext==CONSTANT) {
                    y2[i]=y1[il1];

                }else{
                    // Extends the last segment's slope. With table (2,5),(3,7), x=4 gives 7 -
                    // (-1/-1)*(-2) = 9.
                    y2[i]=y1[il1]-((x1[il1]-x2[i])/(x1[il1-1]-x1[il1])*(y1[il1-1]-y1[il1]));
                }
            }
        }

    }

    /** Interpolate (x1,y1) array to x0=x2. The zeroth of x1 is less than x2[0]
     * and the last of x1 greater tha nthw last of x2
     *
     * @param x1 x0 at zeroth index
     * @param y1  f(x0) at zeroth index
     * @param x2 value where result is wanted
     * @param iext information how to work if x2 isn't a sbset of x1
     */
    public static double interpolate(double[]  x1, double[] y1, double x2, int iext){
        if(iext<0||iext>2) throw new IllegalArgumentException("invalid iext");
        if(y1.length!=x1.length) throw new IllegalArgumentException("x1 and y1 must be of same length");
        if(x1.length==0) throw new IllegalArgumentException("tabulated function length 0");
        if(x1.length==1){
          return y1[0];
        }

        for(int i=0; i<x1.length-1; i++){
            if(x1[i]>=x1[i+1]){
                throw new IllegalArgumentException("x1 must be in strictly increasing order");
            }
        }

        // Same rules as the array version; a single value has no earlier search, so ik starts at
        // 0.
        int ik=0;
        double x0=x1[0];
        int il1=x1.length-1;
        double xn=x1[il1];
        double y2;
        if(x2<x0){
            if(iext==ZERO){
                y2=0;
            } else if (iext==CONSTANT) {
                y2=y1[0];

            }else{
                y2= y1[0] - ((x1[0] - x2) / (x1[1] - x1[0]) * (y1[1] - y1[0]));
            }
        }
        else if(x2<xn){
            while(x1[ik]<=x2){
                ik++;
            }
            y2= y1[ik - 1] + ((x2 - x1[ik - 1]) / (x1[ik] - x1[ik - 1]) * (y1[ik] - y1[ik - 1]));
        }
        else{
            if(iext==ZERO){
                y2 = 0;
            } else if (iext==CONSTANT) {
                y2=y1[il1];

            }else{
                y2 = y1[il1] - ((x1[il1] - x2) / (x1[il1 - 1] - x1[il1]) * (y1[il1 - 1] - y1[il1]));
            }
        }
        return y2;

    }


    /**
     * With CONSTANT, x2 {0,1,2,2.5,4} gives y2 {3,3,5,6,7}.
     */
    public static void main(String[] args) {
        double x1[]={1,2,3};
        double y1[]={3,5,7};
        double x2[]={0,1,2,2.5,4};
        double y2[]= new double[5];
        LinInt.interpolate(x1,y1,x2,y2,CONSTANT);


    }




}
