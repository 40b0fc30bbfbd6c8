// Stand-in for an AppLovin SDK internal ad source under a made-up name.
package source;

public interface AdSource {
}
