package app.di;

import com.google.android.exoplayer2.ExoPlaybackException;

import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.MediaPlayerException;
import eu.obvano.tv.player.WidevineProxyCallback;

import app.player.ChannelHeartbeat;
import app.player.EdgeStreamPlayer;
import app.player.ExoStreamPlayer;
import app.player.MediaPlayerSession;
import app.player.StreamPlayer;
import app.player.StreamRouter;
import app.player.StreamRouter2;
import app.player.TvBroadcastStream;

/**
 * Declares the player module's contents. When Koin runs it against a Module, it registers sixteen
 * bean definitions in the root scope, each pairing a registered class with the lambda that builds
 * it. Five use Single kind: the data source factory, two ErrorMessageProvider variants,
 * MarlinRuntime and RenderersFactory. Eleven use Factory kind: WidevineProxyCallback, the track
 * selector, SimpleExoPlayer, and the stream players, routers and heartbeat. Dependencies between
 * these types are resolved through the scope when instances are requested, not while registering.
 */
public final class PlayerModuleDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final PlayerModuleDefinition instance;
    static {
        // Single stateless instance, passed by PlayerModule2 as the module's declaration.
        instance = new PlayerModuleDefinition();
    }

    public PlayerModuleDefinition() {
        super(1);
    }

    @Override public Object invoke(Object o) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(module, "$receiver");
        // Koin matches lookups on the registered class and qualifier only; the name of the
        // definition object plays no part in how a bean is found.
        PlayerDataSourceFactory dataSourceDefinition = PlayerDataSourceFactory.INSTANCE;
        // Both flags are off, as they are for the module itself in PlayerModule2. The bean is not
        // created eagerly at startup and may not replace an existing definition.
        org.koin.core.definition.Options dataSourceOptions = module.makeOptions(false, false);
        // Every bean in this module is attached to the root scope qualifier, so each resolves from
        // the root scope rather than from a named scope.
        org.koin.core.qualifier.Qualifier dataSourceScope = module.getRootScope();
        // One shared empty secondary-types list, so no bean here can also be looked up under
        // another class.
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        kotlin.reflect.KClass dataSourceClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class);
        // Single kind: Koin creates the instance on first request and returns that same object
        // afterwards. The first five beans use it.
        org.koin.core.definition.Kind single = org.koin.core.definition.Kind.Single;
        // Registered without a qualifier, so it answers the plain get for DataSource.Factory that
        // PlayerFactory2 performs.
        org.koin.core.definition.BeanDefinition dataSourceBean = new org.koin.core.definition.BeanDefinition<>(dataSourceScope, dataSourceClass, null, dataSourceDefinition, single, emptyList, dataSourceOptions, new org.koin.core.definition.Properties());
        // Adds the bean to the module's definition set. With override off, a second bean equal in
        // class, qualifier and scope would be rejected here.
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), dataSourceBean);
        kotlin.reflect.KClass exoExceptionClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(ExoPlaybackException.class);
        // Qualifying by ExoPlaybackException lets this provider coexist with the
        // MediaPlayerException provider below, which is registered under the same class.
        org.koin.core.qualifier.TypeQualifier exoErrorQualifier = new org.koin.core.qualifier.TypeQualifier(exoExceptionClass);
        ConnectivityFactory exoErrorDefinition = ConnectivityFactory.INSTANCE;
        org.koin.core.definition.Options exoErrorOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier exoErrorScope = module.getRootScope();
        kotlin.reflect.KClass exoErrorClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.util.ErrorMessageProvider.class);
        // Single: one shared provider for ExoPlayer errors, which PlayerFactory2 retrieves with a
        // TypeQualifier of the same exception class.
        org.koin.core.definition.BeanDefinition exoErrorBean = new org.koin.core.definition.BeanDefinition<>(exoErrorScope, exoErrorClass, exoErrorQualifier, exoErrorDefinition, single, emptyList, exoErrorOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), exoErrorBean);
        kotlin.reflect.KClass mediaPlayerExceptionClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(MediaPlayerException.class);
        // Second ErrorMessageProvider, keyed by MediaPlayerException; MediaPlayerFactory looks it
        // up with the matching qualifier. A lookup with no qualifier matches neither of the two.
        org.koin.core.qualifier.TypeQualifier mediaPlayerErrorQualifier = new org.koin.core.qualifier.TypeQualifier(mediaPlayerExceptionClass);
        ConnectivityDefinition mediaPlayerErrorDefinition = ConnectivityDefinition.INSTANCE;
        org.koin.core.definition.Options mediaPlayerErrorOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier mediaPlayerErrorScope = module.getRootScope();
        kotlin.reflect.KClass mediaPlayerErrorClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.util.ErrorMessageProvider.class);
        org.koin.core.definition.BeanDefinition mediaPlayerErrorBean = new org.koin.core.definition.BeanDefinition<>(mediaPlayerErrorScope, mediaPlayerErrorClass, mediaPlayerErrorQualifier, mediaPlayerErrorDefinition, single, emptyList, mediaPlayerErrorOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), mediaPlayerErrorBean);
        // Whatever ConnectivityDefinition above and PlayerFactoryDefinition2 here return is found
        // under the class given in the bean, not under anything their names suggest.
        PlayerFactoryDefinition2 marlinDefinition = PlayerFactoryDefinition2.INSTANCE;
        org.koin.core.definition.Options marlinOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier marlinScope = module.getRootScope();
        kotlin.reflect.KClass marlinClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(MarlinRuntime.class);
        // Single and unqualified, so PlayerFactory2 fetches this one MarlinRuntime with a plain
        // get.
        org.koin.core.definition.BeanDefinition marlinBean = new org.koin.core.definition.BeanDefinition<>(marlinScope, marlinClass, null, marlinDefinition, single, emptyList, marlinOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), marlinBean);
        AudioOutputConfigFactory audioDefinition = AudioOutputConfigFactory.INSTANCE;
        org.koin.core.definition.Options audioOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier audioScope = module.getRootScope();
        // The last Single bean: the RenderersFactory that AudioOutputConfigFactory returns is
        // built once and then reused.
        kotlin.reflect.KClass audioClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.RenderersFactory.class);
        org.koin.core.definition.BeanDefinition audioBean = new org.koin.core.definition.BeanDefinition<>(audioScope, audioClass, null, audioDefinition, single, emptyList, audioOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), audioBean);
        PlayerFactory widevineDefinition = PlayerFactory.INSTANCE;
        org.koin.core.definition.Options widevineOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier widevineScope = module.getRootScope();
        kotlin.reflect.KClass widevineClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(WidevineProxyCallback.class);
        // Every bean from here on uses Factory kind. Koin runs the definition again on each
        // request, so separate requests get separate instances unless a caller forwards one
        // itself.
        org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
        // A new WidevineProxyCallback is made per request, which gives each StreamPlayer built by
        // PlayerFactory2 its own callback.
        org.koin.core.definition.BeanDefinition widevineBean = new org.koin.core.definition.BeanDefinition<>(widevineScope, widevineClass, null, widevineDefinition, kind, emptyList, widevineOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), widevineBean);
        ImageLoaderFactory trackSelectorDefinition = ImageLoaderFactory.INSTANCE;
        org.koin.core.definition.Options trackSelectorOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier trackSelectorScope = module.getRootScope();
        kotlin.reflect.KClass trackSelectorClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.trackselection.DefaultTrackSelector.class);
        // PlayerFactory2 receives its own DefaultTrackSelector per StreamPlayer and hands that
        // object to the ExoPlayer it requests. Making this bean Single would instead share one
        // selector across all players.
        org.koin.core.definition.BeanDefinition trackSelectorBean = new org.koin.core.definition.BeanDefinition<>(trackSelectorScope, trackSelectorClass, null, trackSelectorDefinition, kind, emptyList, trackSelectorOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), trackSelectorBean);
        PlayerDefinition exoPlayerDefinition = PlayerDefinition.INSTANCE;
        org.koin.core.definition.Options exoPlayerOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier exoPlayerScope = module.getRootScope();
        kotlin.reflect.KClass exoPlayerClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class);
        // SimpleExoPlayer is built per request by PlayerDefinition, which receives the load
        // control, track selector and subtitle view that PlayerFactory2 packs with
        // SubtitleLoaderHolder.
        org.koin.core.definition.BeanDefinition exoPlayerBean = new org.koin.core.definition.BeanDefinition<>(exoPlayerScope, exoPlayerClass, null, exoPlayerDefinition, kind, emptyList, exoPlayerOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), exoPlayerBean);
        PlayerModule exoStreamDefinition = PlayerModule.instance;
        org.koin.core.definition.Options exoStreamOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier exoStreamScope = module.getRootScope();
        kotlin.reflect.KClass exoStreamClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(ExoStreamPlayer.class);
        // ExoStreamPlayer comes from the shared PlayerModule instance and is created anew on each
        // request.
        org.koin.core.definition.BeanDefinition exoStreamBean = new org.koin.core.definition.BeanDefinition<>(exoStreamScope, exoStreamClass, null, exoStreamDefinition, kind, emptyList, exoStreamOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), exoStreamBean);
        PlayerFactory2 streamPlayerDefinition = PlayerFactory2.instance;
        org.koin.core.definition.Options streamPlayerOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier streamPlayerScope = module.getRootScope();
        kotlin.reflect.KClass streamPlayerClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(StreamPlayer.class);
        // StreamPlayer is produced by PlayerFactory2, which reads four call parameters. A get
        // without them fails when elementAt is reached.
        org.koin.core.definition.BeanDefinition streamPlayerBean = new org.koin.core.definition.BeanDefinition<>(streamPlayerScope, streamPlayerClass, null, streamPlayerDefinition, kind, emptyList, streamPlayerOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), streamPlayerBean);
        MediaPlayerFactory mediaPlayerDefinition = MediaPlayerFactory.instance;
        org.koin.core.definition.Options mediaPlayerOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier mediaPlayerScope = module.getRootScope();
        kotlin.reflect.KClass mediaPlayerClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(MediaPlayerSession.class);
        // MediaPlayerSession comes from MediaPlayerFactory and needs a DateListener and a
        // DateCallback as call parameters. Each request also creates a new platform MediaPlayer.
        org.koin.core.definition.BeanDefinition mediaPlayerBean = new org.koin.core.definition.BeanDefinition<>(mediaPlayerScope, mediaPlayerClass, null, mediaPlayerDefinition, kind, emptyList, mediaPlayerOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), mediaPlayerBean);
        TvViewPresenterDefinition tvViewPresenterDefinition = TvViewPresenterDefinition.INSTANCE;
        org.koin.core.definition.Options tvBroadcastOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier tvBroadcastScope = module.getRootScope();
        kotlin.reflect.KClass tvBroadcastClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(TvBroadcastStream.class);
        // TvBroadcastStream is built per request by TvViewPresenterDefinition and registered
        // without a qualifier.
        org.koin.core.definition.BeanDefinition tvBroadcastBean = new org.koin.core.definition.BeanDefinition<>(tvBroadcastScope, tvBroadcastClass, null, tvViewPresenterDefinition, kind, emptyList, tvBroadcastOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), tvBroadcastBean);
        PlayerDefinition2 streamRouterDefinition = PlayerDefinition2.INSTANCE;
        org.koin.core.definition.Options streamRouterOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier streamRouterScope = module.getRootScope();
        kotlin.reflect.KClass streamRouterClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(StreamRouter.class);
        // StreamRouter is built per request by PlayerDefinition2, unqualified, in the root scope
        // like the rest.
        org.koin.core.definition.BeanDefinition streamRouterBean = new org.koin.core.definition.BeanDefinition<>(streamRouterScope, streamRouterClass, null, streamRouterDefinition, kind, emptyList, streamRouterOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), streamRouterBean);
        SubtitlesDefinition subtitlesDefinition = SubtitlesDefinition.INSTANCE;
        org.koin.core.definition.Options streamRouter2Options = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier streamRouter2Scope = module.getRootScope();
        kotlin.reflect.KClass streamRouter2Class = kotlin.jvm.JvmClassMappingKt.getKotlinClass(StreamRouter2.class);
        // StreamRouter2 has its own bean, built by SubtitlesDefinition, so it is looked up by its
        // own class and not through StreamRouter.
        org.koin.core.definition.BeanDefinition streamRouter2Bean = new org.koin.core.definition.BeanDefinition<>(streamRouter2Scope, streamRouter2Class, null, subtitlesDefinition, kind, emptyList, streamRouter2Options, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), streamRouter2Bean);
        PlayerDependenciesFactory playerDependenciesFactory = PlayerDependenciesFactory.INSTANCE;
        org.koin.core.definition.Options edgeStreamOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier edgeStreamScope = module.getRootScope();
        kotlin.reflect.KClass edgeStreamClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(EdgeStreamPlayer.class);
        // EdgeStreamPlayer is built per request by PlayerDependenciesFactory.
        org.koin.core.definition.BeanDefinition edgeStreamBean = new org.koin.core.definition.BeanDefinition<>(edgeStreamScope, edgeStreamClass, null, playerDependenciesFactory, kind, emptyList, edgeStreamOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), edgeStreamBean);
        SettingsRepositoryFactory settingsRepositoryFactory = SettingsRepositoryFactory.INSTANCE;
        org.koin.core.definition.Options heartbeatOptions = module.makeOptions(false, false);
        org.koin.core.qualifier.Qualifier heartbeatScope = module.getRootScope();
        kotlin.reflect.KClass heartbeatClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(ChannelHeartbeat.class);
        // ChannelHeartbeat is the final registration, built per request by
        // SettingsRepositoryFactory.
        org.koin.core.definition.BeanDefinition heartbeatBean = new org.koin.core.definition.BeanDefinition<>(heartbeatScope, heartbeatClass, null, settingsRepositoryFactory, kind, emptyList, heartbeatOptions, new org.koin.core.definition.Properties());
        org.koin.core.module.ModuleKt.addDefinition(module.getDefinitions(), heartbeatBean);
        // The declaration lambda returns Unit; the registrations above are its only effect.
        return kotlin.Unit.INSTANCE;
    }
}
