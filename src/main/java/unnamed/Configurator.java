/*
 * Builds a FeatureSetting from a fresh builder and stores it in the ConfigMessage held by the
 * given builder. The enabled flag is written only when it differs from the builder's current
 * value, while the level is always written.
 */
package unnamed;

public final class Configurator implements ConfigModifier {
  public final boolean enabled;
  public final int level;

  public Configurator(boolean enabled, int level) {
    this.enabled = enabled;
    this.level = level;
  }

  @Override
  public final void configure(ConfigBuilder builder) {
    int i = StaticState.value;
    CacheSession session = FeatureSetting.newBuilder();
    boolean current = ((FeatureSetting) session.instance).isEnabled();
    boolean enabled = this.enabled;
    if (current != enabled) {
      session.ensureMutable();
      ((FeatureSetting) session.instance).setEnabled(enabled);
    }
    int level = this.level;
    // ensureMutable precedes every write to a builder's instance, both here and on the outer
    // builder.
    session.ensureMutable();
    ((FeatureSetting) session.instance).setLevel(level);
    FeatureSetting setting = (FeatureSetting) session.build();
    builder.ensureMutable();
    ((ConfigMessage) builder.instance).setFeatureSetting(setting);
  }
}
