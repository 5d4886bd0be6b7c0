/*
 * Supplier that wraps one SharedState, made with the singleton, in a MemoizingHolder; get returns
 * the holder's value cast to SharedState.
 */
package unnamed;

public final class LazySupplier implements ValueSupplier {
   public static final LazySupplier INSTANCE = new LazySupplier();
   public final MemoizingHolder delegate;

   public LazySupplier() {
      final SharedState instance = new SharedState();
      delegate = new MemoizingHolder(instance);
   }

   @Override
   public final Object get() {
      return (SharedState) delegate.value;
   }
}
