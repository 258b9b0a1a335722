/*
 * Holds a complex vector as two parallel float arrays of equal length, with element access and
 * in-place operations that overwrite this object: phase factors cos+i·sin of phase times scale,
 * and elementwise complex products. The two-array constructor clones its inputs, so later changes
 * to the caller's arrays do not reach this object. Sizes are fixed at construction, and each bulk
 * operation checks that its arguments match that size.
 */
package no.norvanex.utility.math;

/** Class for Complex arrays with simple operations
 *
 */
public final class ComplexArray {
    final float[] re;
    final float[] im;

    public ComplexArray(float[] re, float[] im) {
        if(re==null||im==null){
            throw new IllegalArgumentException("Arguments can't be null");
        }
        if(re.length!=im.length){
            throw new IllegalArgumentException("Arguments must have same lenth");
        }
        this.re=re.clone();
        this.im=im.clone();
    }

    /** Create from array of numbers to give as output from fft-operations
     *
     */
    public ComplexArray( float[] fourComp){
        if(fourComp==null){
            throw new IllegalArgumentException("Arguments can't be null");
        }
        if(fourComp.length %2 != 0 ){
            throw new IllegalArgumentException("Number of fourier components must be even");
        }
        // Values are read as interleaved (re, im) pairs; for example {1,2,3,4} gives re={1,3} and
        // im={2,4}.
        re=new float[fourComp.length/2];
        im=new float[fourComp.length/2];

        for(int i=0; i<size();i++){
          re[i]=fourComp[i*2];
          im[i]=fourComp[i*2+1];
        }
    }


    public ComplexArray(int length){
        if(length<0){
            throw new IllegalArgumentException("Length must be >= 0");
        }
        re=new float[length];
        im=new float[length];
    }

    public float getRe(int i){
        return re[i];
    }

    public float getIm(int i) {
        return im[i];
    }

    public void setRe(int i, float d) {
        re[i]=d;
    }

    public void setIm(int i, float d) {
        im[i]=d;
    }

    public int size(){
        return re.length;
    }

    public void imExp(float im[], float scale){
        if (im==null||im.length!=re.length){
            throw new IllegalArgumentException("im is null or has illegal length");
        }
        for(int i=0; i<re.length; i++){
            // The parameter im hides the field, so this.im receives the sine; with phase 0.5 and
            // scale 2 the element becomes cos(1)+i·sin(1).
            re[i]=(float) Math.cos(im[i]*scale);
            this.im[i]=(float) Math.sin(im[i]*scale);
        }

    }

  public void mult(ComplexArray a, ComplexArray b){
      if(a.size()!=this.size() || b.size()!=this.size()){
          throw new IllegalArgumentException("Arguments must have same size as this object");
      }
      for(int i=0; i<re.length;i++){
          this.re[i] = a.re[i]*b.re[i]-a.im[i]*b.im[i];
          this.im[i] = a.re[i]*b.im[i]+a.im[i]*b.re[i];
      }

  }

  public void mult(ComplexArray a ){
      if(a.size()!=this.size()){
          throw new IllegalArgumentException("Arguments must have same size as this object");
      }
      for(int i=0; i<re.length;i++){
          // Both results go into locals first because the imaginary part still needs the old
          // this.re[i]; writing this.re[i] first would change it.
          float re= a.re[i]*this.re[i]-a.im[i]*this.im[i];
          float im= a.re[i]*this.im[i]+a.im[i]*this.re[i];
          this.re[i] = re;
          this.im[i] = im;
      }

  }

  /**
   * Copies only the real parts into a caller-supplied array of the same size.
   */
  public void getRe(float[] res){
      if (res==null||res.length!=re.length){
          throw new IllegalArgumentException("argument is null or has illegal length");
      }
      for(int i=0; i<re.length;i++){
          res[i]=re[i];
      }
  }


}
