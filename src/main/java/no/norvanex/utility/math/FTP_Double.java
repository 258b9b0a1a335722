/*
 * Inverse-transforms arrays of one fixed power-of-two length n through reusable scratch buffers
 * sized in the constructor. ifft copies the real and imaginary inputs into the scratch arrays,
 * runs FFT_Arr.ifft with its default 1/sqrt(n) scaling, and copies only the real part back into x.
 */
package no.norvanex.utility.math;

public class FTP_Double {
    int n;
    int log_n;  // nunber of stagea

    double[] scr_re, scr_im;

    public FTP_Double(int n){
        this.n=n;
        log_n=log2(n);
        if(log_n==-1) throw new IllegalArgumentException("n is not power of 2");
        scr_re=new double[n];
        scr_im=new double[n];

    }

    public void ifft(double[] x, double[] x_re, double[] y_re){
        if(log2(x.length)==-1) throw new IllegalArgumentException("length of x must be power of 2");
        if(x.length==x_re.length&&x.length==y_re.length){
            if(x.length!=n) throw new IllegalArgumentException("length of arrays must be n");
            System.arraycopy(x_re,0,scr_re,0,n);
            System.arraycopy(y_re,0,scr_im,0,n);
            FFT_Arr.ifft(scr_re,scr_im);
            System.arraycopy(scr_re,0,x,0,n);
        }
        else{
            throw new IllegalArgumentException("arrays must have same length");
        }

    }

    /**
     * Doubles k from 1 until it reaches n: n=16 gives 4, while n=12 stops at 16 and returns -1;
     * n=1 gives 0 and n<=0 gives -1.
     */
    public static int log2(int n){
      int k=1;
      int log2=0;
      while(k<n){
          log2++;
          k=2*k;
      }
      if(n==1<<log2){
          return log2;
      }
      else{
          return -1;
      }
    }

    public static void main(String[] args) {
        log2(16);
    }
}
