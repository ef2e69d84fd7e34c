// Stand-in for the HTTP client that the code uses under shortened names (c.*): the call type.
// The callers only pass it around and cast it to x to send it (x.a(e_2)), so it has no members.
package c;

public interface d_2 {
}
