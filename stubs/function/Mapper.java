// Stand-in for Firebase datatransport's Function<T, U> under a made-up name.
package function;

public interface Mapper<T, U> {
    U apply(T input);
}
