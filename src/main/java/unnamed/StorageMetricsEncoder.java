/*
 * Encodes a MetricsHolder by writing its storageMetrics value into an EncoderContext under one
 * shared key tagged as protobuf field 1.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ValueEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldKey STORAGE_METRICS_KEY;

    static {
        ProtoFieldTag fieldTag = new ProtoFieldTag(1);
        HashMap map = new HashMap<>();
        map.put(ProtoField.class, fieldTag);
        // The annotation map is copied before it is wrapped, so later changes to the local map
        // cannot reach the key.
        STORAGE_METRICS_KEY = new FieldKey("storageMetrics", Collections.unmodifiableMap(new HashMap<>(map)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        MetricsHolder metrics = (MetricsHolder) value;
        ((EncoderContext) context).add(STORAGE_METRICS_KEY, metrics.storageMetrics);
    }
}
