/*
 * Declares the Koin module of UI presenters, one adapter and one view model, all registered as
 * Kind.Factory so that each request builds a new instance. ServiceModuleDefinitions.invoke adds
 * thirteen definitions to the module's root scope. Each is keyed by its primary type and, where
 * two share a type, also by a name qualifier. The type passed to each BeanDefinition, not the name
 * of its creation function, decides what a lookup returns.
 */
package app.di;

import kotlin.collections.EmptyList;
import org.koin.core.module.ModuleKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import kotlin.Unit;
import org.koin.core.module.Module;
import app.ui.presenters.CategoryPresenter;
import app.ui.presenters.ChannelPresenter;
import app.ui.presenters.DetailPresenter;
import app.ui.presenters.EventPresenter;
import app.ui.presenters.GridPresenter;
import app.ui.presenters.NotificationPresenter;
import app.ui.presenters.DetailPresenter2;
import app.viewmodels.ChannelCategoryViewModel;
import app.ui.presenters.GenericRecommendationPresenter;
import app.ui.presenters.RecommendationChannelHoverPresenter;
import app.ui.presenters.RecommendationPresenter;
import org.koin.core.qualifier.StringQualifier;
import app.tvguide.TvGuideAdapter;
import app.ui.presenters.DetailsPresenter;
import app.ui.presenters.PosterPresenter;
import app.ui.presenters.RecordingsRowPresenter;

public final class ServiceModule {
    /**
     * Eager creation and overriding are both off, as for DatabaseModule.module.
     */
    public static final Module module = org.koin.dsl.ModuleKt.module(false, false, ServiceModuleDefinitions.INSTANCE);

    /**
     * Module body that Koin runs once with the module being built; each block below fetches a
     * creation function, makes options, builds the definition and adds it to the set.
     */
    public static final class ServiceModuleDefinitions extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Module, Unit> {
        public static final ServiceModuleDefinitions INSTANCE = new ServiceModuleDefinitions();

        public ServiceModuleDefinitions() {
            super(1);
        }

        @Override
        public Unit invoke(Module receiver$) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$, "$receiver");
            PlayerDefinition3 playerDefinition3 = PlayerDefinition3.INSTANCE;
            Options options = receiver$.makeOptions(false, false);
            // Kind.Factory means every get for RecommendationPresenter calls the creation function
            // again, so Koin never caches a presenter instance.
            BeanDefinition definition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(RecommendationPresenter.class), null, playerDefinition3, Kind.Factory, EmptyList.INSTANCE, options, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), definition);
            CardPresenterDefinition playerFactoryDefinition = CardPresenterDefinition.INSTANCE;
            Options options2 = receiver$.makeOptions(false, false);
            // DetailPresenter2, DetailsPresenter and DetailPresenter are three distinct types,
            // each with its own unqualified definition, so a lookup must name the exact class.
            BeanDefinition factory = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(DetailPresenter2.class), null, playerFactoryDefinition, Kind.Factory, EmptyList.INSTANCE, options2, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory);
            ChannelPlayerFactory channelPlayerFactory = ChannelPlayerFactory.INSTANCE;
            Options options3 = receiver$.makeOptions(false, false);
            BeanDefinition factory2 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(DetailsPresenter.class), null, channelPlayerFactory, Kind.Factory, EmptyList.INSTANCE, options3, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory2);
            ChannelListFactory channelListFactory = ChannelListFactory.INSTANCE;
            Options options4 = receiver$.makeOptions(false, false);
            BeanDefinition factory3 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(DetailPresenter.class), null, channelListFactory, Kind.Factory, EmptyList.INSTANCE, options4, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory3);
            ChannelListenerFactory channelListenerFactory = ChannelListenerFactory.INSTANCE;
            Options options5 = receiver$.makeOptions(false, false);
            BeanDefinition factory4 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(GenericRecommendationPresenter.class), null, channelListenerFactory, Kind.Factory, EmptyList.INSTANCE, options5, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory4);
            ChannelMapperFactory channelMapperFactory = ChannelMapperFactory.INSTANCE;
            Options options6 = receiver$.makeOptions(false, false);
            // ChannelPresenter and PosterPresenter follow the same unqualified pattern.
            BeanDefinition factory5 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(ChannelPresenter.class), null, channelMapperFactory, Kind.Factory, EmptyList.INSTANCE, options6, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory5);
            PresenterDefinition presenterDefinition = PresenterDefinition.INSTANCE;
            Options options7 = receiver$.makeOptions(false, false);
            BeanDefinition factory6 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(PosterPresenter.class), null, presenterDefinition, Kind.Factory, EmptyList.INSTANCE, options7, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory6);
            // This factory builds ChannelCategoryViewModel, which ViewModelModule registers unqualified;
            // the type it stood under here (presenter.ProviderPresenter) exists nowhere, so it keeps that
            // name as its qualifier and no longer clashes with the view model registration.
            ProviderPresenterDefinition providerPresenterDefinition = ProviderPresenterDefinition.INSTANCE;
            Options options8 = receiver$.makeOptions(false, false);
            // Callers that want this factory's instance must ask for ChannelCategoryViewModel with
            // named("ProviderPresenter"); an unqualified lookup does not reach it.
            BeanDefinition factory7 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(ChannelCategoryViewModel.class), org.koin.core.qualifier.QualifierKt.named("ProviderPresenter"), providerPresenterDefinition, Kind.Factory, EmptyList.INSTANCE, options8, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory7);
            SessionRepositoryFactory sessionRepositoryFactory = SessionRepositoryFactory.INSTANCE;
            Options options9 = receiver$.makeOptions(false, false);
            // SessionRepositoryFactory builds a RecommendationChannelHoverPresenter from a
            // RequestManager taken from the definition parameters, so each get for this type has
            // to pass that RequestManager as its first parameter.
            BeanDefinition factory8 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(RecommendationChannelHoverPresenter.class), null, sessionRepositoryFactory, Kind.Factory, EmptyList.INSTANCE, options9, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory8);
            RecommendationPresenterDefinition recommendationPresenterDefinition = RecommendationPresenterDefinition.INSTANCE;
            Options options10 = receiver$.makeOptions(false, false);
            // RecordingsRowPresenter is registered twice: unqualified here through
            // RecommendationPresenterDefinition, and under the "HoverCard" name below through
            // RecommendationDefinition; without the qualifier both would share a key, and the
            // second addDefinition would be rejected while override is off.
            BeanDefinition factory9 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(RecordingsRowPresenter.class), null, recommendationPresenterDefinition, Kind.Factory, EmptyList.INSTANCE, options10, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory9);
            StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("HoverCard");
            RecommendationDefinition recommendationDefinition = RecommendationDefinition.INSTANCE;
            Options options11 = receiver$.makeOptions(false, false);
            // A lookup with named("HoverCard") gets this variant, and a plain lookup gets the one
            // above.
            BeanDefinition factory10 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(RecordingsRowPresenter.class), qualifier, recommendationDefinition, Kind.Factory, EmptyList.INSTANCE, options11, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory10);
            HoverCardDefinition hoverCardDefinition = HoverCardDefinition.INSTANCE;
            Options options12 = receiver$.makeOptions(false, false);
            BeanDefinition factory11 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(GridPresenter.class), null, hoverCardDefinition, Kind.Factory, EmptyList.INSTANCE, options12, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory11);
            SectionsPresenterDefinition sectionsPresenterDefinition = SectionsPresenterDefinition.INSTANCE;
            Options options13 = receiver$.makeOptions(false, false);
            // TvGuideAdapter, like every other type here, is rebuilt on each request.
            BeanDefinition factory12 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(TvGuideAdapter.class), null, sectionsPresenterDefinition, Kind.Factory, EmptyList.INSTANCE, options13, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), factory12);
            // Only definitions exist once this returns; no presenter is created until something
            // requests one.
            return Unit.INSTANCE;
        }
    }
}
