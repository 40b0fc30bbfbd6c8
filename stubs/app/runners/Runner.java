// Stand-in for an ad SDK internal runner lambda holder under a made-up name; process does nothing here.
package app.runners;

public class Runner {
    public static void process(Runner self) {
    }
}
