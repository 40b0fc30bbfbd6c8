// Stand-in for Firebase datatransport's Transformer under its minified name.
package q5;

public interface e_2<T, U> {
    U apply(T input);
}
