// Stand-in for an ad SDK internal dispatcher lambda holder under a made-up name; process does nothing here.
package app.dispatch;

public class Dispatcher {
    public static void process(Dispatcher self) {
    }
}
