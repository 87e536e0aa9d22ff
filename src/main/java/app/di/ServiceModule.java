package app.di;

import collections.EmptyList;
import coroutines.SetUtils;
import definition.BeanDefinition;
import definition.Kind;
import definition.Options;
import lang.Unit;
import module.Module;
import presenter.CategoryPresenter;
import app.ui.presenters.ChannelPresenter;
import presenter.EpgPresenter;
import presenter.EventPresenter;
import presenter.HoverCardPresenter;
import presenter.NotificationPresenter;
import presenter.PlayerPresenter;
import presenter.ProviderPresenter;
import presenter.RatingPresenter;
import app.ui.presenters.RecommendationChannelHoverPresenter;
import app.ui.presenters.RecommendationPresenter;
import qualifier.StringQualifier;
import section.SectionsPresenter;

public final class ServiceModule {
    public static final Module serviceModule = dsl.AndroidExt.module(false, false, ServiceModuleDefinitions.INSTANCE, 3);

    public static final class ServiceModuleDefinitions extends runtime.Definition implements functions.Function1<Module, Unit> {
        public static final ServiceModuleDefinitions INSTANCE = new ServiceModuleDefinitions();

        public ServiceModuleDefinitions() {
            super(1);
        }

        @Override
        public Unit invoke(Module receiver$) {
            intrinsics.Intrinsics.checkNotNullParameter(receiver$, "$receiver");
            PlayerDefinition3 playerDefinition3 = PlayerDefinition3.INSTANCE;
            Options options = receiver$.makeOptions(false, false);
            BeanDefinition definition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(PlayerPresenter.class), null, playerDefinition3, Kind.Factory, EmptyList.INSTANCE, options, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, definition);
            PlayerFactoryDefinition playerFactoryDefinition = PlayerFactoryDefinition.INSTANCE;
            Options options2 = receiver$.makeOptions(false, false);
            BeanDefinition factory = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(ChannelPresenter.class), null, playerFactoryDefinition, Kind.Factory, EmptyList.INSTANCE, options2, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory);
            ChannelPlayerFactory channelPlayerFactory = ChannelPlayerFactory.INSTANCE;
            Options options3 = receiver$.makeOptions(false, false);
            BeanDefinition factory2 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(CategoryPresenter.class), null, channelPlayerFactory, Kind.Factory, EmptyList.INSTANCE, options3, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory2);
            ChannelListFactory channelListFactory = ChannelListFactory.INSTANCE;
            Options options4 = receiver$.makeOptions(false, false);
            BeanDefinition factory3 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(EpgPresenter.class), null, channelListFactory, Kind.Factory, EmptyList.INSTANCE, options4, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory3);
            ChannelListenerFactory channelListenerFactory = ChannelListenerFactory.INSTANCE;
            Options options5 = receiver$.makeOptions(false, false);
            BeanDefinition factory4 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(RatingPresenter.class), null, channelListenerFactory, Kind.Factory, EmptyList.INSTANCE, options5, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory4);
            ChannelMapperFactory channelMapperFactory = ChannelMapperFactory.INSTANCE;
            Options options6 = receiver$.makeOptions(false, false);
            BeanDefinition factory5 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(EventPresenter.class), null, channelMapperFactory, Kind.Factory, EmptyList.INSTANCE, options6, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory5);
            PresenterDefinition presenterDefinition = PresenterDefinition.INSTANCE;
            Options options7 = receiver$.makeOptions(false, false);
            BeanDefinition factory6 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(NotificationPresenter.class), null, presenterDefinition, Kind.Factory, EmptyList.INSTANCE, options7, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory6);
            ProviderPresenterDefinition providerPresenterDefinition = ProviderPresenterDefinition.INSTANCE;
            Options options8 = receiver$.makeOptions(false, false);
            BeanDefinition factory7 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(ProviderPresenter.class), null, providerPresenterDefinition, Kind.Factory, EmptyList.INSTANCE, options8, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory7);
            SessionRepositoryFactory sessionRepositoryFactory = SessionRepositoryFactory.INSTANCE;
            Options options9 = receiver$.makeOptions(false, false);
            BeanDefinition factory8 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(RecommendationChannelHoverPresenter.class), null, sessionRepositoryFactory, Kind.Factory, EmptyList.INSTANCE, options9, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory8);
            RecommendationPresenterDefinition recommendationPresenterDefinition = RecommendationPresenterDefinition.INSTANCE;
            Options options10 = receiver$.makeOptions(false, false);
            BeanDefinition factory9 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(RecommendationPresenter.class), null, recommendationPresenterDefinition, Kind.Factory, EmptyList.INSTANCE, options10, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory9);
            StringQualifier qualifier = dsl.AndroidExt.named("HoverCard");
            RecommendationDefinition recommendationDefinition = RecommendationDefinition.INSTANCE;
            Options options11 = receiver$.makeOptions(false, false);
            BeanDefinition factory10 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(RecommendationPresenter.class), qualifier, recommendationDefinition, Kind.Factory, EmptyList.INSTANCE, options11, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory10);
            HoverCardDefinition hoverCardDefinition = HoverCardDefinition.INSTANCE;
            Options options12 = receiver$.makeOptions(false, false);
            BeanDefinition factory11 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(HoverCardPresenter.class), null, hoverCardDefinition, Kind.Factory, EmptyList.INSTANCE, options12, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory11);
            SectionsPresenterDefinition sectionsPresenterDefinition = SectionsPresenterDefinition.INSTANCE;
            Options options13 = receiver$.makeOptions(false, false);
            BeanDefinition factory12 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(SectionsPresenter.class), null, sectionsPresenterDefinition, Kind.Factory, EmptyList.INSTANCE, options13, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, factory12);
            return Unit.INSTANCE;
        }
    }
}
