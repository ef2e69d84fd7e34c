// Stand-in for the image loader that the code uses under shortened names (b.b.a.*): the options
// base type (chengyu holds `a_2<e_2> options = new e_2()`). n(transformation, required) sets the
// transformation applied to the decoded bitmap; this replacement always applies it and only
// records `required`. See b.b.a.b_2 for the decision to replace rather than wrap Glide.
package b.b.a.r;

import android.graphics.Bitmap;

import b.b.a.n.m;

public abstract class a_2<T extends a_2<T>> {
    public m<Bitmap> transformation;
    public boolean transformationRequired;

    @SuppressWarnings("unchecked")
    public T n(m<Bitmap> transformation, boolean required) {
        this.transformation = transformation;
        this.transformationRequired = required;
        return (T) this;
    }
}
