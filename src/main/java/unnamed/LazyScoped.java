/*
 * Wraps a provider so that its value is computed at most once, using double-checked locking. The
 * volatile instance field lets the unlocked read see a published result. The volatile provider
 * field is cleared after use.
 */
package unnamed;

import java.util.Objects;

// Computes the wrapped provider's value at most once and caches it.
public final class LazyScoped implements ValueProvider, LazyValue {
  /**
   * A private sentinel rather than null, so a provider that returns null still counts as
   * initialized and is not called again.
   */
  public static final Object UNINITIALIZED = new Object();
  public volatile Object instance = UNINITIALIZED;
  public volatile ValueProvider provider;

  public LazyScoped(ValueProvider provider) {
    this.provider = provider;
  }

  public static LazyScoped of(ValueProvider provider) {
    // Returns an existing LazyScoped as is, so a provider is never wrapped twice.
    if (provider instanceof LazyScoped) {
      return (LazyScoped) provider;
    }
    return new LazyScoped(provider);
  }

  public static LazyValue lazyOf(ValueProvider provider) {
    if (provider instanceof LazyValue) {
      return (LazyValue) provider;
    }
    // A null provider throws here, whereas of accepts one and fails only on the first get.
    return new LazyScoped(Objects.requireNonNull(provider));
  }

  @Override
  public final Object get() {
    Object current = this.instance;
    Object uninitialized = UNINITIALIZED;
    if (current == uninitialized) {
      Object result;
      synchronized (this) {
        current = this.instance;
        if (current != uninitialized) {
          return current;
        }
        result = this.provider.get();
        // The lock is reentrant, so if the provider called back into get on this thread, instance
        // may already be set. A differing result means a dependency cycle and throws.
        Object latest = this.instance;
        if (latest != uninitialized && latest != result) {
          throw new IllegalStateException(
              "Scoped provider was invoked recursively returning different results: " + latest + " & " + result + ". This is likely due to a circular dependency.");
        }
        this.instance = result;
        // Dropping the provider lets it be collected and guarantees it is never called again.
        this.provider = null;
      }
      return result;
    }
    return current;
  }
}
