package app.di;

import com.google.android.exoplayer2.ExoPlaybackException;

import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.MediaPlayerException;
import eu.obvano.tv.player.WidevineProxyCallback;

import app.player.ChannelHeartbeat;
import app.player.EdgeStreamPlayer;
import app.player.ExoStreamPlayer;
import app.player.MediaPlayerStream;
import app.player.StreamPlayer;
import app.player.StreamRouter;
import app.player.StreamRouter2;
import app.player.TvBroadcastStream;

/**
 * Registers the player graph into the module it is invoked on. The first five bindings are singles
 * and the rest are factories, so each lookup of a factory type builds a new instance.
 */
public final class PlayerModuleDefinition extends runtime.Definition implements functions.Function1 {
    public static final PlayerModuleDefinition instance;
    static {
        instance = new PlayerModuleDefinition();
    }

    public PlayerModuleDefinition() {
        super(1);
    }

    @Override public Object invoke(Object o) {
        modules.Module module = (modules.Module) o;
        checks.Intrinsics.checkNotNullParameter(module, "$receiver");
        // Single data source factory, shared by every player that asks for it.
        PlayerDataSourceFactory dataSourceDefinition = PlayerDataSourceFactory.INSTANCE;
        definitions.Options dataSourceOptions = module.makeOptions(false, false);
        qualifiers.Qualifier dataSourceScope = module.rootScope;
        collections.EmptyList emptyList = collections.EmptyList.INSTANCE;
        reflect.KClass dataSourceClass = runtime.JvmClassMapping.kotlinClass(com.google.android.exoplayer2.upstream.b_2.a_2.class);
        definitions.Kind single = definitions.Kind.Single;
        definitions.BeanDefinition dataSourceBean = new definitions.BeanDefinition<>(dataSourceScope, dataSourceClass, null, dataSourceDefinition, single, emptyList, dataSourceOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, dataSourceBean);
        // Two ErrorMessageProvider bindings share one class and differ only by type qualifier. A
        // lookup has to pass the matching exception-class qualifier or it resolves neither of
        // them.
        reflect.KClass exoExceptionClass = runtime.JvmClassMapping.kotlinClass(ExoPlaybackException.class);
        // Qualifier for the ExoPlaybackException provider that PlayerFactory2 asks for.
        qualifiers.TypeQualifier exoErrorQualifier = new qualifiers.TypeQualifier(exoExceptionClass);
        ConnectivityFactory exoErrorDefinition = ConnectivityFactory.INSTANCE;
        definitions.Options exoErrorOptions = module.makeOptions(false, false);
        qualifiers.Qualifier exoErrorScope = module.rootScope;
        reflect.KClass exoErrorClass = runtime.JvmClassMapping.kotlinClass(errors.ErrorMessageProvider.class);
        definitions.BeanDefinition exoErrorBean = new definitions.BeanDefinition<>(exoErrorScope, exoErrorClass, exoErrorQualifier, exoErrorDefinition, single, emptyList, exoErrorOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, exoErrorBean);
        reflect.KClass mediaPlayerExceptionClass = runtime.JvmClassMapping.kotlinClass(MediaPlayerException.class);
        // Qualifier for the MediaPlayerException provider that MediaPlayerFactory asks for.
        qualifiers.TypeQualifier mediaPlayerErrorQualifier = new qualifiers.TypeQualifier(mediaPlayerExceptionClass);
        ConnectivityDefinition mediaPlayerErrorDefinition = ConnectivityDefinition.INSTANCE;
        definitions.Options mediaPlayerErrorOptions = module.makeOptions(false, false);
        qualifiers.Qualifier mediaPlayerErrorScope = module.rootScope;
        reflect.KClass mediaPlayerErrorClass = runtime.JvmClassMapping.kotlinClass(errors.ErrorMessageProvider.class);
        definitions.BeanDefinition mediaPlayerErrorBean = new definitions.BeanDefinition<>(mediaPlayerErrorScope, mediaPlayerErrorClass, mediaPlayerErrorQualifier, mediaPlayerErrorDefinition, single, emptyList, mediaPlayerErrorOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, mediaPlayerErrorBean);
        // MarlinRuntime is a single, so every StreamPlayer built here shares one runtime.
        PlayerFactoryDefinition2 marlinDefinition = PlayerFactoryDefinition2.INSTANCE;
        definitions.Options marlinOptions = module.makeOptions(false, false);
        qualifiers.Qualifier marlinScope = module.rootScope;
        reflect.KClass marlinClass = runtime.JvmClassMapping.kotlinClass(MarlinRuntime.class);
        definitions.BeanDefinition marlinBean = new definitions.BeanDefinition<>(marlinScope, marlinClass, null, marlinDefinition, single, emptyList, marlinOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, marlinBean);
        AudioOutputConfigFactory audioDefinition = AudioOutputConfigFactory.INSTANCE;
        definitions.Options audioOptions = module.makeOptions(false, false);
        qualifiers.Qualifier audioScope = module.rootScope;
        reflect.KClass audioClass = runtime.JvmClassMapping.kotlinClass(audio.AudioOutputConfig.class);
        definitions.BeanDefinition audioBean = new definitions.BeanDefinition<>(audioScope, audioClass, null, audioDefinition, single, emptyList, audioOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, audioBean);
        // From here on, kind is Factory. The Single value above applies only to the bindings
        // registered before this point.
        PlayerFactory widevineDefinition = PlayerFactory.INSTANCE;
        definitions.Options widevineOptions = module.makeOptions(false, false);
        qualifiers.Qualifier widevineScope = module.rootScope;
        reflect.KClass widevineClass = runtime.JvmClassMapping.kotlinClass(WidevineProxyCallback.class);
        // Every later binding reuses this kind variable, so changing it changes all of them.
        definitions.Kind kind = definitions.Kind.Factory;
        definitions.BeanDefinition widevineBean = new definitions.BeanDefinition<>(widevineScope, widevineClass, null, widevineDefinition, kind, emptyList, widevineOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, widevineBean);
        // TrackSelector is a factory, so every resolution creates a fresh selector. PlayerFactory2
        // passes the same one on to the player explicitly.
        ImageLoaderFactory trackSelectorDefinition = ImageLoaderFactory.INSTANCE;
        definitions.Options trackSelectorOptions = module.makeOptions(false, false);
        qualifiers.Qualifier trackSelectorScope = module.rootScope;
        reflect.KClass trackSelectorClass = runtime.JvmClassMapping.kotlinClass(tracks.TrackSelector.class);
        definitions.BeanDefinition trackSelectorBean = new definitions.BeanDefinition<>(trackSelectorScope, trackSelectorClass, null, trackSelectorDefinition, kind, emptyList, trackSelectorOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, trackSelectorBean);
        // The ExoPlayer binding expects parameters at resolution time; PlayerFactory2 supplies
        // them through SubtitleLoaderHolder.
        PlayerDefinition exoPlayerDefinition = PlayerDefinition.instance;
        definitions.Options exoPlayerOptions = module.makeOptions(false, false);
        qualifiers.Qualifier exoPlayerScope = module.rootScope;
        reflect.KClass exoPlayerClass = runtime.JvmClassMapping.kotlinClass(com.google.android.exoplayer2.o_2.class);
        definitions.BeanDefinition exoPlayerBean = new definitions.BeanDefinition<>(exoPlayerScope, exoPlayerClass, null, exoPlayerDefinition, kind, emptyList, exoPlayerOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, exoPlayerBean);
        PlayerModule exoStreamDefinition = PlayerModule.instance;
        definitions.Options exoStreamOptions = module.makeOptions(false, false);
        qualifiers.Qualifier exoStreamScope = module.rootScope;
        reflect.KClass exoStreamClass = runtime.JvmClassMapping.kotlinClass(ExoStreamPlayer.class);
        definitions.BeanDefinition exoStreamBean = new definitions.BeanDefinition<>(exoStreamScope, exoStreamClass, null, exoStreamDefinition, kind, emptyList, exoStreamOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, exoStreamBean);
        // StreamPlayer is built from four positional parameters that the caller passes when
        // resolving it.
        PlayerFactory2 streamPlayerDefinition = PlayerFactory2.instance;
        definitions.Options streamPlayerOptions = module.makeOptions(false, false);
        qualifiers.Qualifier streamPlayerScope = module.rootScope;
        reflect.KClass streamPlayerClass = runtime.JvmClassMapping.kotlinClass(StreamPlayer.class);
        definitions.BeanDefinition streamPlayerBean = new definitions.BeanDefinition<>(streamPlayerScope, streamPlayerClass, null, streamPlayerDefinition, kind, emptyList, streamPlayerOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, streamPlayerBean);
        // MediaPlayerStream takes two positional parameters, a DateListener and a DateCallback.
        MediaPlayerFactory mediaPlayerDefinition = MediaPlayerFactory.instance;
        definitions.Options mediaPlayerOptions = module.makeOptions(false, false);
        qualifiers.Qualifier mediaPlayerScope = module.rootScope;
        reflect.KClass mediaPlayerClass = runtime.JvmClassMapping.kotlinClass(MediaPlayerStream.class);
        definitions.BeanDefinition mediaPlayerBean = new definitions.BeanDefinition<>(mediaPlayerScope, mediaPlayerClass, null, mediaPlayerDefinition, kind, emptyList, mediaPlayerOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, mediaPlayerBean);
        TvViewPresenterDefinition tvViewPresenterDefinition = TvViewPresenterDefinition.INSTANCE;
        definitions.Options tvBroadcastOptions = module.makeOptions(false, false);
        qualifiers.Qualifier tvBroadcastScope = module.rootScope;
        reflect.KClass tvBroadcastClass = runtime.JvmClassMapping.kotlinClass(TvBroadcastStream.class);
        definitions.BeanDefinition tvBroadcastBean = new definitions.BeanDefinition<>(tvBroadcastScope, tvBroadcastClass, null, tvViewPresenterDefinition, kind, emptyList, tvBroadcastOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, tvBroadcastBean);
        PlayerDefinition2 streamRouterDefinition = PlayerDefinition2.INSTANCE;
        definitions.Options streamRouterOptions = module.makeOptions(false, false);
        qualifiers.Qualifier streamRouterScope = module.rootScope;
        reflect.KClass streamRouterClass = runtime.JvmClassMapping.kotlinClass(StreamRouter.class);
        definitions.BeanDefinition streamRouterBean = new definitions.BeanDefinition<>(streamRouterScope, streamRouterClass, null, streamRouterDefinition, kind, emptyList, streamRouterOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, streamRouterBean);
        SubtitlesDefinition subtitlesDefinition = SubtitlesDefinition.INSTANCE;
        definitions.Options streamRouter2Options = module.makeOptions(false, false);
        qualifiers.Qualifier streamRouter2Scope = module.rootScope;
        reflect.KClass streamRouter2Class = runtime.JvmClassMapping.kotlinClass(StreamRouter2.class);
        definitions.BeanDefinition streamRouter2Bean = new definitions.BeanDefinition<>(streamRouter2Scope, streamRouter2Class, null, subtitlesDefinition, kind, emptyList, streamRouter2Options, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, streamRouter2Bean);
        PlayerDependenciesFactory playerDependenciesFactory = PlayerDependenciesFactory.INSTANCE;
        definitions.Options edgeStreamOptions = module.makeOptions(false, false);
        qualifiers.Qualifier edgeStreamScope = module.rootScope;
        reflect.KClass edgeStreamClass = runtime.JvmClassMapping.kotlinClass(EdgeStreamPlayer.class);
        definitions.BeanDefinition edgeStreamBean = new definitions.BeanDefinition<>(edgeStreamScope, edgeStreamClass, null, playerDependenciesFactory, kind, emptyList, edgeStreamOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, edgeStreamBean);
        SettingsRepositoryFactory settingsRepositoryFactory = SettingsRepositoryFactory.INSTANCE;
        definitions.Options heartbeatOptions = module.makeOptions(false, false);
        qualifiers.Qualifier heartbeatScope = module.rootScope;
        reflect.KClass heartbeatClass = runtime.JvmClassMapping.kotlinClass(ChannelHeartbeat.class);
        definitions.BeanDefinition heartbeatBean = new definitions.BeanDefinition<>(heartbeatScope, heartbeatClass, null, settingsRepositoryFactory, kind, emptyList, heartbeatOptions, null, 128);
        shared.DefinitionSets.addDefinition(module.definitions, heartbeatBean);
        // Registration only; nothing is created until something looks it up.
        return core.Unit.INSTANCE;
    }
}
