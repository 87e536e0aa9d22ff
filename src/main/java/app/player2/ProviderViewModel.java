package app.player2;

import app.di.DataModule;
import app.di.RepositoryModule;
import app.device.ProviderHolder;
import app.device.ProviderStorage;

import eu.obvano.data.model.Provider;

/**
 * Restarts the details and rating jobs every time the provider changes.
 */
public final class ProviderViewModel extends ProviderHolder {
    public ue.a_2 detailsJob;
    public ue.a_2 ratingJob;

    public ProviderViewModel(Provider provider, boolean profileless, ProviderStorage providerStore) {
        super(provider, profileless, providerStore);
    }

    /**
     * The previous jobs are passed to kd.n_2.m before the new ones are stored, so work for the old
     * provider is not kept alongside the new.
     */
    @Override
    public void onProviderChanged(Provider provider) {
        ue.a_2 previousDetailsJob = this.detailsJob;
        if (previousDetailsJob != null) {
            kd.n_2.m(previousDetailsJob);
        }
        ue.a_2 previousRatingJob = this.ratingJob;
        if (previousRatingJob != null) {
            kd.n_2.m(previousRatingJob);
        }
        ue.a_2 job = kd.n_2.f(false, false, new DataModule(provider), 3);
        kd.n_2.e(job);
        this.detailsJob = job;
        ue.a_2 job2 = kd.n_2.f(false, false, new RepositoryModule(provider), 3);
        kd.n_2.e(job2);
        this.ratingJob = job2;
    }
}
