/*
 * Builds a new ProvidedService on each create call, pairing a fresh dependency from the source
 * with the default config.
 */
package unnamed;

public final class ServiceProvider implements ValueFactory {
    public final ValueSource provider;

    @Override
    public final ProvidedService create() {
        // The cast holds because the constructor only accepts a DependencySource.
        ServiceDependency dependency = ((DependencySource) this.provider).provide();
        ServiceConfig config = ServiceConfigs.DEFAULT;
        Checks.checkNotNull(config);
        return new ProvidedService(dependency, config);
    }

    public ServiceProvider(DependencySource source) {
        this.provider = source;
    }
}
