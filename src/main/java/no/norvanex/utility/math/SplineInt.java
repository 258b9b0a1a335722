package no.norvanex.utility.math;

/**
 * A class for performing cubic spline interpolation 
 *
 */
public class SplineInt {
	// options to initialize() and interpolate()
	/** Spline is "naturally constrained" */ 
	public static final int NATURAL_SPLINE=0;
	/** Slope is specified on the outer boundary */
	public static final int SPECIFIED_DERIV=1;
	/** Result is extrapolated using secant slopes on the outer boundary */
	public static final int EXTRAPOLATION_SECANT=2;
	/** Result is extrapolated using the                   
	 * specified slope yp0 or ypn given to initialize(). 
	 */ 
	public static final int EXTRAPOLATION_DERIVATIVE=4;
	
	private double [] x1;
	private double [] y1;
	private double yp0=0;
	private double ypn=0;
	/**
	 * Second derivatives of the spline at each x1 point once initialize has run. The forward sweep
	 * also uses this array as scratch.
	 */
	private double [] y1a;
	private int n;
	

	/**
	 * Initialize the class
	 * @param x1 x-array of interpolation points, must be in strictly increasing order
	 * @param y1 y-array of interpolation points
	 * @param yp0 if iop=SPECIFIED_DERIV , a user-specified slope at x1[0]
	 * @param ypn if iop=SPECIFIED_DERIV, a user-specified slope at x1[N-1]
	 * @param iop Selects the interpolation option; can be set to two possible values:
	 *             NATURAL_SPLINE implies a natural interpolating spline
	 *             SPECIFIED_DERIV implies the specified values of yp0 and ypn.
	 */
	public void initialize(double[] x1, double[] y1, double yp0, double ypn, int iop){
		// make sure x1 is increasing
		for(int i=0; i<x1.length-1; i++){
			if(x1[i]>=x1[i+1]) throw new IllegalArgumentException("x1 must be in strictly increasing order. x1["+i+"]="+x1[i]+" >= "+x1[i+1]);
		}
		
		// The arrays are kept by reference, so later changes made by the caller alter the
		// interpolation.
		this.x1=x1;
		this.y1=y1;
		this.yp0=yp0;
		this.ypn=ypn;
		
		this.n=x1.length;
		this.y1a= new double[n];
		double [] u=new double[n];
		
		// Any iop other than NATURAL_SPLINE is treated as SPECIFIED_DERIV. At least two points are
		// required, or the index accesses below fail.
		if(iop==NATURAL_SPLINE){
			y1a[0]=0;
			u[0]=0;
		} else{
			y1a[0]=-0.5;
			u[0] =(3/(x1[1]-x1[0]))*((y1[1]-y1[0])/(x1[1]-x1[0])-yp0);
		}
		
		// Forward elimination of the tridiagonal system for the second derivatives; the loop after
		// this one substitutes back.
		for(int i=1; i<n-1; i++){
			double sig=(x1[i]-x1[i-1])/(x1[i+1]-x1[i-1]);
			double p=sig*y1a[i-1]+2.0;
			y1a[i]=(sig-1.0)/p;
			u[i]=(y1[i+1]-y1[i])/(x1[i+1]-x1[i])-(y1[i]-y1[i-1])/(x1[i]-x1[i-1]);
			u[i]=(6*u[i]/(x1[i+1]-x1[i-1])-sig*u[i-1])/p;
		}
		
		double qn,un;
		if(iop==NATURAL_SPLINE){
			qn=0;
			un=0;
		} else{
			qn=0.5;
			un=(3/(x1[n-1]-x1[n-2]))*(ypn-(y1[n-1]-y1[n-2])/(x1[n-1]-x1[n-2]));
		}
		y1a[n-1]=(un-qn*u[n-2])/(qn*y1a[n-2]+1.0);
		for(int k=n-2; k>=0; k--){
			y1a[k]=y1a[k]*y1a[k+1]+u[k];
		}
		
	}
	
	/**
	 * Interpolates into interpolation points specified with initialize()
	 * @param x2 x-points of array of points to interpolate into, must be in strictly increasing order
	 * @param y2 y-points of array of points to interpolate into
	 * @param iext  Specifies extrapolation beyond X1[0] and X1[N-1]
	 *               EXTRAPOLATION_SECANT  implies a secant line on end intervals for extrapolation
	 *               EXTRAPOLATION_DERIVATIVE implies an extrapolation
	 * 				 using the end slopes YP0 or YPN given to initialize()
	 */
	public void interpolate(double[] x2, double[] y2, int iext){
		// Only the two extrapolation options are accepted; NATURAL_SPLINE and SPECIFIED_DERIV are
		// rejected here.
		if(!(iext==EXTRAPOLATION_SECANT || iext==EXTRAPOLATION_DERIVATIVE)) throw new IllegalArgumentException("Illegal extrapolation option "+iext);
		
		
		// make sure x2 is increasing
		for(int i=0; i<x2.length-1; i++){
			if(x2[i]>=x2[i+1]) throw new IllegalArgumentException("x2 must be in strictly increasing order");
		}
		
	
		// ik only moves forward, which is why x2 must be increasing. initialize must have run
		// first.
		int ik=0;  // search lower index  
		for(int i=0; i<x2.length; i++){
			if(x2[i]<x1[0]){ // extrapolate points below lower left point
				if(iext==EXTRAPOLATION_SECANT){
				    // Continues the straight line through the first interval.
				    y2[i]=y1[0]-(x1[0]-x2[i])/(x1[1]-x1[0])*(y1[1]-y1[0]);
				} else{
					// Uses yp0 even after a natural-spline initialize.
					y2[i]=y1[0]-(x1[0]-x2[i])*yp0;
				}
				
				continue;
			}

			// A point equal to x1[n-1] takes the extrapolation branch, which yields exactly
			// y1[n-1].
			if(x2[i]<x1[n-1]){  // interpolate
				while(x1[ik]<=x2[i]) ik++;
				// Here 1 <= ik <= n-1 and x1[ik-1] <= x2[i] < x1[ik].
				double h=x1[ik]-x1[ik-1];
				double a=(x1[ik]-x2[i])/h;
				double b=(x2[i]-x1[ik-1])/h;
				
				// With the data in main the second derivatives are 0, -6, 0, so x=1.5 gives 4 +
				// 2.25/6 = 4.375.
				y2[i]=a*y1[ik-1]+b*y1[ik]+((a*a*a-a)*y1a[ik-1]+(b*b*b-b)*y1a[ik])*(h*h)/6.0;
				
			} else{          // extrapolate points on upper right side
				if(iext==EXTRAPOLATION_SECANT){
					y2[i]=y1[n-1]-(x1[n-1]-x2[i])/(x1[n-2]-x1[n-1])*(y1[n-2]-y1[n-1]);
				} else{
					y2[i]=y1[n-1]-(x1[n-1]-x2[i])*ypn;
				}
			}
			
			
		}
	}
	
	
    
	
	public static void main(String[] args) {
		
		
		double[] x1={1,2,3}, y1={3,5,3};
		double[] x2={1,1.5,2,2.5,3}, y2=new double[5];
		
		double yp0=0,ypn=0;
		
		SplineInt spli=new SplineInt();
		spli.initialize(x1, y1, yp0, ypn, NATURAL_SPLINE);
		
		spli.interpolate(x2, y2, EXTRAPOLATION_SECANT);
	}

}
