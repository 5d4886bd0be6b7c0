/*
 * Stand-in for Firebase Analytics' task that sets data collection on or off (obfuscated ua2, as
 * MainActivity makes it): the flag is kept in the measurement client.
 */
package unnamed;

public final class ua2 implements Runnable {
    public final ks2 client;
    public final boolean enabled;

    public ua2(ks2 client, boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.dataCollectionEnabled = enabled;
    }
}
