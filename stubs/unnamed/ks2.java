/*
 * Stand-in for Firebase Analytics' measurement client (obfuscated ks2, as MainActivity reads it):
 * it runs the tasks it is given and keeps the data collection flag.
 */
package unnamed;

public final class ks2 {
    public Boolean dataCollectionEnabled;

    public void c(Runnable task) {
        task.run();
    }
}
