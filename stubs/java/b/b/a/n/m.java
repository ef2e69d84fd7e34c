// Stand-in for the image loader that the code uses under shortened names (b.b.a.*): a transformation
// of the loaded image (chengyu passes an m[] of rounded corners x). transform gives the changed image.
// See b.b.a.b_2.
package b.b.a.n;

public interface m<T> {
    T transform(T input);
}
