/*
 * Serializer for kotlin.Nothing, a type with no values: serialize and deserialize always throw
 * SerializationException, and only getDescriptor returns normally.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public final class NothingSerializer implements ValueSerializer {
   /**
    * One shared instance; the class has no per-instance state.
    */
   public static final NothingSerializer INSTANCE = new NothingSerializer();
   public static final NothingDescriptor descriptor = NothingDescriptor.INSTANCE;

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      throw new SerializationException("'kotlin.Nothing' does not have instances");
   }

   @Override
   public final ValueDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      throw new SerializationException("'kotlin.Nothing' cannot be serialized");
   }
}
