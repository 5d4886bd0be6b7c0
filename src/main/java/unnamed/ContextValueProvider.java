/*
 * Supplies one of four values chosen by index. Index 0 looks up package info for the provided
 * ApplicationInfo's package name. Index 1 pairs the module's context with the provided string.
 * Index 2 builds an InputWrapper. Any other index builds a ContextComponent with the default
 * shared dependency. The lazy provider supplies a value of a different type for each index, so it
 * must match the index given.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ContextValueProvider implements ValueFactory {
    public final int index;
    public final LazyScoped valueProvider;
    public final ContextModule module;

    public ContextValueProvider(ContextModule module, LazyScoped valueProvider) {
        // The two-argument form always selects the InputWrapper branch.
        this.index = 2;
        this.valueProvider = valueProvider;
        this.module = module;
    }

    public InputWrapper buildValue() {
        ProvidedInput input = (ProvidedInput) this.valueProvider.get();
        this.module.getContext();
        return new InputWrapper(input, 5);
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                Context context = this.module.getContext();
                ApplicationInfo applicationInfo = (ApplicationInfo) this.valueProvider.get();
                try {
                    return PackageInfoLookup.forContext(context).getPackageInfo(0, applicationInfo.packageName);
                } catch (PackageManager.NameNotFoundException ignored) {
                    // A package that cannot be found yields null rather than an exception.
                    return null;
                }
            case 1:
                Context context2 = this.module.getContext();
                return new NamedContext(context2, (String) this.valueProvider.get());
            case 2:
                return buildValue();
            default:
                Context context3 = this.module.getContext();
                ContextInput contextInput = (ContextInput) this.valueProvider.get();
                SharedDependency dependency = SharedDependencies.DEFAULT;
                Checks.checkNotNull(dependency);
                return new ContextComponent(context3, contextInput, dependency);
        }
    }

    public ContextValueProvider(ContextModule module, LazyScoped valueProvider, int index) {
        this.index = index;
        this.module = module;
        this.valueProvider = valueProvider;
    }
}
