/*
 * Holds the spec, targeting, settings and Integer tag of an ad request in final fields and returns
 * three of them through the qn3 overrides. Targeting is read only through its public field.
 */
package unnamed;

public final class RequestParams extends qn3 {
    public final AdSpec adSpec;
    public final AdSettings settings;
    public final TargetingInfo targeting;
    public final Integer tagId;

    public RequestParams(AdSpec adSpec, TargetingInfo targetingInfo, AdSettings adSettings, Integer tagId) {
        this.adSpec = adSpec;
        this.targeting = targetingInfo;
        this.settings = adSettings;
        this.tagId = tagId;
    }

    @Override
    public final Integer getTagId() {
        return this.tagId;
    }

    @Override
    public final AdSettings getSettings() {
        return this.settings;
    }

    @Override
    public final AdSpecHolder getAdSpec() {
        return this.adSpec;
    }
}
