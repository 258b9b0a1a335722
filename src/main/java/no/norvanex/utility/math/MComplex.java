package no.norvanex.utility.math;

/**
 * Element-wise array operations of complex variables.
 *
 */
public class MComplex {

	/**
	 * y+=b
	 * @param y_re real part of input/output
	 * @param y_im imaginary part of input/output
	 * @param b_re added real part
	 * @param b_im added imaginary part
	 */
	public static void add(double y_re[], double y_im[], double b_re, double b_im){
		int len=checkDim(y_re, y_im);
		for(int i=0; i<len; i++){
			y_re[i]+=b_re;
			y_im[i]+=b_im;
		}
	}
	/**
	 * y=a+b
	 */
	public static void add(double y_re[], double y_im[], double a_re[], double a_im[], double b_re[], double b_im[]){
		int len=checkDim(y_re,y_im,a_re,a_im,b_re,b_im);
		for(int i=0; i<len; i++){
			y_re[i]=a_re[i]+b_re[i];
			y_im[i]=a_im[i]+b_im[i];
		}
	}
	
	/**
	 * y-=b
	 * @param y_re real part of input/output
	 * @param y_im imaginary part of input/output
	 * @param b_re subtracted real part
	 * @param b_im subtracted imaginary part
	 */
	public static void substract(double y_re[], double y_im[], double b_re, double b_im){
		int len=checkDim(y_re, y_im);
		for(int i=0; i<len; i++){
			y_re[i]-=b_re;
			y_im[i]-=b_im;
		}
	}
	/**
	 * y=a-b
	 */
	public static void substract(double y_re[], double y_im[], double a_re[], double a_im[], double b_re[], double b_im[]){
		int len=checkDim(y_re,y_im,a_re,a_im,b_re,b_im);
		for(int i=0; i<len; i++){
			y_re[i]=a_re[i]-b_re[i];
			y_im[i]=a_im[i]-b_im[i];
		}
	}
	
	/**
	 * y*=b
	 * @param y_re real part of input/output
	 * @param y_im imaginary part of input/output
	 * @param b_re multiplied real part
	 * @param b_im multiplied imaginary part
	 */
	public static void mult(double y_re[], double y_im[], double b_re, double b_im){
		int len=checkDim(y_re, y_im);
		for(int i=0; i<len; i++){
			// Both parts are saved first because the real part is overwritten before the imaginary
			// part is computed from it.
			double re=y_re[i];
			double im=y_im[i];
			y_re[i]=re*b_re - im*b_im;
			y_im[i]=re*b_im + im*b_re;
		}
	}
	/**
	 * y=a*b
	 */	
	public static void mult(double y_re[], double y_im[], double a_re[], double a_im[], double b_re[], double b_im[]){
		int len=checkDim(y_re,y_im,a_re,a_im,b_re,b_im);
		for(int i=0; i<len; i++){
			// The y arrays must not be the same arrays as a or b, since y_re[i] is written before
			// the imaginary part reads a_re[i] and b_re[i].
			y_re[i]=a_re[i]*b_re[i] - a_im[i]*b_im[i];
			y_im[i]=a_re[i]*b_im[i] + a_im[i]*b_re[i];
		}
	}
	
	
	/**
	 * y/=b
	 * @param y_re real part of input/output
	 * @param y_im imaginary part of input/output
	 * @param b_re divided by real part
	 * @param b_im divided by imaginary part
	 */
	public static void div(double y_re[], double y_im[], double b_re, double b_im){
		int len=checkDim(y_re, y_im);
		for(int i=0; i<len; i++){
			double re=y_re[i];
			double im=y_im[i];
			// Multiplies by the conjugate of b and divides by |b|^2, e.g. (4+3i)/(1+2i) =
			// (10-5i)/5 = 2-i. With b = 0 and finite y the result is NaN.
			y_re[i]=(re*b_re+im*b_im)/(b_re*b_re+b_im*b_im);
			y_im[i]=(b_re*im-re*b_im)/(b_re*b_re+b_im*b_im);
		}
	}
	
	/**
	 * y=a/b
	 * @param y_re real part of output
	 * @param y_im imaginary part of output
	 * @param a_re real part of dividend
	 * @param a_im imaginary part of dividend
	 * @param b_re real part of divisor
	 * @param b_im imaginary part of divisor
	 */
	public static void div(double y_re[], double y_im[], double a_re[], double a_im[], double b_re[], double b_im[]){
		int len=checkDim(y_re,y_im,a_re,a_im,b_re,b_im);
		for(int i=0; i<len; i++){
			// Same conjugate form as the scalar divide, and the same rule applies: y must not
			// share arrays with a or b.
			y_re[i]=(a_re[i]*b_re[i]+a_im[i]*b_im[i])/(b_re[i]*b_re[i]+b_im[i]*b_im[i]);
			y_im[i]=(b_re[i]*a_im[i]-a_re[i]*b_im[i])/(b_re[i]*b_re[i]+b_im[i]*b_im[i]);
		}
	}
	
	/**
	 * Exponential of complex number
	 * @param y_re real part of input/output
	 * @param y_im imaginary part of input/output
	 */
	public static void exp(double y_re[], double y_im[]){
		int len=checkDim(y_re, y_im);
		for(int i=0; i<len; i++){
			// e^(x+iy) = e^x(cos y + i sin y). The imaginary part must be written last because
			// both the cosine and the sine read its old value.
			double exp=Math.exp(y_re[i]);
			y_re[i]=exp*Math.cos(y_im[i]);
			y_im[i]=exp*Math.sin(y_im[i]);
		}
	}
	/**
	 * m = modulo of y = sqrt(y*conj(y))
	 */
	public static void modulo(double m[], double y_re[], double y_im[]){
		int len=checkDim(m,y_re, y_im);
		for(int i=0; i<len; i++){
			// For example 4+3i gives 5.
			m[i]=Math.sqrt(y_re[i]*y_re[i]+y_im[i]*y_im[i]);
		}
	}
	
	
	// ---------------- private stuff ---------------------
	// check that all arrays have the same length. Throws 
	// IllegalArgumentException if not correct. Returns the length of the arrays e.g.
	// int len=checkDim(y,a,b);
	private static int checkDim(double y_re[], double y_im[],  double a_re[], double a_im[], double b_re[], double b_im[]){
		
		// The length is taken from the first array. A null array throws NullPointerException here,
		// and empty arrays give 0, so the callers' loops do nothing.
		int len=y_re.length;
		if(!(y_im.length==len && a_re.length==len && a_im.length==len && b_re.length==len && b_im.length ==len)) throw new IllegalArgumentException("All input arrays must have the same length");
		return len;
	}
	
	private static int checkDim(double m[], double y_re[], double y_im[]){
		
		int len=m.length;
		if(!(y_re.length==len && y_im.length==len))throw new IllegalArgumentException("All input arrays must have the same length");
		return len;
	}
	private static int checkDim(double y_re[], double y_im[]){
		int len=y_re.length;
		if(!(y_im.length==len)) throw new IllegalArgumentException("All input arrays must have the same length");
		return len;
	}
	public static void main(String[] args) {
		int m=1;
		double y_re[] = new double[m];
		double y_im[] = new double[m];
		double a_re[] = new double[m];
		double a_im[] = new double[m];
		double b_re[] = new double[m];
		double b_im[] = new double[m];
		double mo1[]  = new double[m];
		double mo2[]  = new double[m];
		a_re[0]=4;
		a_im[0]=3;
		b_re[0]=1;
		b_im[0]=2;
		// With a=4+3i and b=1+2i the four results are 5+5i, 3+i, -2+11i and 2-i.
		add(y_re,y_im, a_re,a_im,b_re,b_im);
		System.out.println("+ "+y_re[0]+" "+y_im[0]);
		substract(y_re,y_im, a_re,a_im,b_re,b_im);
		System.out.println("- "+y_re[0]+" "+y_im[0]);
		mult(y_re,y_im, a_re,a_im,b_re,b_im);
		System.out.println("* "+y_re[0]+" "+y_im[0]);
		div(y_re,y_im, a_re,a_im,b_re,b_im);
		System.out.println("/ "+y_re[0]+" "+y_im[0]);
		
		a_re[0]=4;
		a_im[0]=3;
		b_re[0]=0;
		b_im[0]=2;
		// |a| = 5. exp replaces b in place with exp(2i), whose modulus is 1, so mo2 also prints 5
		// up to rounding.
		modulo(mo1,a_re,a_im);
		exp(b_re, b_im);
		mult(y_re, y_im, a_re, a_im, b_re, b_im);
		modulo(mo2,y_re, y_im);
		System.out.println(mo1[0]+" "+mo2[0]);
		
		
	
	}
}
