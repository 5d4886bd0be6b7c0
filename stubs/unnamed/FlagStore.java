/*
 * Stand-in for the Google Mobile Ads SDK's client flags that choose the thread of initialization;
 * both are off, so initialization runs on the calling thread.
 */
package unnamed;

public final class FlagStore {
    public static final FlagStore backgroundInit = new FlagStore(false);
    public static final FlagStore executorInit = new FlagStore(false);

    private final Object value;

    public FlagStore(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
