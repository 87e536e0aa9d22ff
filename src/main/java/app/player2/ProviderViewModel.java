/*
 * On each provider change, swaps the Koin modules built for the provider. The previously loaded
 * modules are unloaded, and new modules built from DataModule and RepositoryModule with the new
 * provider are loaded. References to the new modules are kept in the two fields so the next change
 * can remove them.
 */
package app.player2;

import app.di.DataModule;
import app.di.RepositoryModule;
import app.device.ProviderHolder;
import app.device.ProviderStorage;

import eu.obvano.data.model.Provider;

public final class ProviderViewModel extends ProviderHolder {
    public org.koin.core.module.Module detailsJob;
    public org.koin.core.module.Module ratingJob;

    public ProviderViewModel(Provider provider, boolean profileless, ProviderStorage providerStore) {
        super(provider, profileless, providerStore);
    }

    @Override
    public void onProviderChanged(Provider provider) {
        // On the first change both fields are null and nothing is unloaded. Later changes remove
        // the previous provider's modules before loading new ones, so old definitions do not stay
        // loaded beside the new.
        org.koin.core.module.Module previousDetailsJob = this.detailsJob;
        if (previousDetailsJob != null) {
            org.koin.core.context.DefaultContextExtKt.unloadKoinModules(previousDetailsJob);
        }
        org.koin.core.module.Module previousRatingJob = this.ratingJob;
        if (previousRatingJob != null) {
            org.koin.core.context.DefaultContextExtKt.unloadKoinModules(previousRatingJob);
        }
        org.koin.core.module.Module job = org.koin.dsl.ModuleKt.module(false, false, new DataModule(provider));
        org.koin.core.context.DefaultContextExtKt.loadKoinModules(job);
        // Kept so that the next provider change unloads exactly this module.
        this.detailsJob = job;
        org.koin.core.module.Module job2 = org.koin.dsl.ModuleKt.module(false, false, new RepositoryModule(provider));
        org.koin.core.context.DefaultContextExtKt.loadKoinModules(job2);
        this.ratingJob = job2;
    }
}
