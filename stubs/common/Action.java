// Stand-in for an SDK callback marker interface (no members).
package common;

public interface Action {
}
