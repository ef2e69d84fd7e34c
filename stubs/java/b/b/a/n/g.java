// Stand-in for the image loader that the code uses under shortened names (b.b.a.*): several
// transformations applied one after the other, in the given order (chengyu: `new g<>(transformations)`).
// See b.b.a.b_2.
package b.b.a.n;

public class g<T> implements m<T> {
    public final m<T>[] transformations;

    @SafeVarargs
    public g(m<T>... transformations) {
        this.transformations = transformations;
    }

    @Override
    public T transform(T input) {
        T result = input;
        for (m<T> transformation : transformations) {
            result = transformation.transform(result);
        }
        return result;
    }
}
