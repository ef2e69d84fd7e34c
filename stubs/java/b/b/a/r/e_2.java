// Stand-in for the image loader that the code uses under shortened names (b.b.a.*): the request
// options that chengyu creates with `new e_2()`. See b.b.a.b_2.
package b.b.a.r;

public class e_2 extends a_2<e_2> {
}
