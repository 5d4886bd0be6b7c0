/*
 * Declares boolean feature flags read from one flag source, all created in a static initializer by
 * a single FlagFactory bound to that source's URI. Three are kept in fields with false as their
 * given default, and one is registered with true but not stored.
 */
package unnamed;

import android.net.Uri;

public final class AudienceFlags {
    public static final FeatureFlag refreshEventCountFiltersTimestamp;
    public static final FeatureFlag useBundleEndTimestampForNonSequencePropertyFilters;
    public static final FeatureFlag useBundleTimestampForEventCountFilters;

    static {
        Uri uri = FlagSource.uri();
        FlagFactory factory = new FlagFactory(uri, true, true);
        // Registered only; its value is not kept
        factory.booleanFlag("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
        // Each of these flags passes false as its default, so the behaviour it guards stays off
        // unless the source supplies another value.
        refreshEventCountFiltersTimestamp = factory.booleanFlag("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampForNonSequencePropertyFilters = factory.booleanFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampForEventCountFilters = factory.booleanFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
