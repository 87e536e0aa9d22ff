/*
 * Declares the Koin module that exposes AppDatabase and eight DAO types.
 * DatabaseModuleDefinitions.invoke registers one definition per type on the module's root scope,
 * each as Kind.Single with no qualifier and no secondary types. PrimaryDaoFactory and
 * SecondaryDaoFactory resolve AppDatabase from the scope and call its DAO accessor, so the
 * RecordingDao and VodDao singles are backed by the single AppDatabase instance. Eager creation
 * and overriding are both off, so nothing is built until first requested.
 */
package app.di;

import kotlin.collections.EmptyList;
import org.koin.core.module.ModuleKt;
import dao.ChannelCategoryDao;
import dao.ChannelDao;
import dao.EpgUpdateDao;
import dao.EventDao;
import dao.NotificationDao;
import dao.RatingDao;
import dao.RecordingDao;
import dao.VodDao;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import eu.obvano.data.database.AppDatabase;
import kotlin.Unit;
import org.koin.core.module.Module;

public final class DatabaseModule {
    /**
     * Loading this module into Koin is what makes the types registered below resolvable.
     */
    public static final Module module = org.koin.dsl.ModuleKt.module(false, false, DatabaseModuleDefinitions.INSTANCE);

    /**
     * Module body: Koin calls invoke once with the module under construction.
     */
    public static final class DatabaseModuleDefinitions extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Module, Unit> {
        public static final DatabaseModuleDefinitions INSTANCE = new DatabaseModuleDefinitions();

        public DatabaseModuleDefinitions() {
            super(1);
        }

        @Override
        public Unit invoke(Module receiver$) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver$, "$receiver");
            // Every registration repeats the same steps: take the creation function's INSTANCE,
            // make options with eager start and override off, wrap both in a BeanDefinition keyed
            // by the primary type, and add it to the module's definition set.
            DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
            Options options = receiver$.makeOptions(false, false);
            // With Kind.Single, Koin keeps the first AppDatabase it creates and hands that same
            // instance to every later request, including the DAO factories' lookups.
            BeanDefinition databaseDefinitionBeanDefinition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, databaseDefinition, Kind.Single, EmptyList.INSTANCE, options, new org.koin.core.definition.Properties());
            // With override off, addDefinition rejects a second unqualified definition for the
            // same type, so each DAO type may appear only once here.
            ModuleKt.addDefinition(receiver$.getDefinitions(), databaseDefinitionBeanDefinition);
            AppDaoFactory appDaoFactory = AppDaoFactory.INSTANCE;
            Options options2 = receiver$.makeOptions(false, false);
            // ChannelCategoryDao, ChannelDao and EpgUpdateDao come from AppDaoFactory,
            // AppDaoTwoFactory and AppDaoThreeFactory in that order; callers resolve by the
            // primary type given here, not by the factory's name.
            BeanDefinition beanDefinition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(ChannelCategoryDao.class), null, appDaoFactory, Kind.Single, EmptyList.INSTANCE, options2, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), beanDefinition);
            AppDaoTwoFactory appDaoTwoFactory = AppDaoTwoFactory.INSTANCE;
            Options options3 = receiver$.makeOptions(false, false);
            BeanDefinition appDaoTwoFactoryBeanDefinition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(ChannelDao.class), null, appDaoTwoFactory, Kind.Single, EmptyList.INSTANCE, options3, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), appDaoTwoFactoryBeanDefinition);
            AppDaoThreeFactory appDaoThreeFactory = AppDaoThreeFactory.INSTANCE;
            Options options4 = receiver$.makeOptions(false, false);
            BeanDefinition appDaoThreeFactoryBeanDefinition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(EpgUpdateDao.class), null, appDaoThreeFactory, Kind.Single, EmptyList.INSTANCE, options4, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), appDaoThreeFactoryBeanDefinition);
            DatabaseDaoDefinition databaseDaoDefinition = DatabaseDaoDefinition.INSTANCE;
            Options options5 = receiver$.makeOptions(false, false);
            // EventDao and NotificationDao come from DatabaseDaoDefinition and
            // DatabaseSessionDefinition respectively.
            BeanDefinition databaseDaoDefinitionBeanDefinition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(EventDao.class), null, databaseDaoDefinition, Kind.Single, EmptyList.INSTANCE, options5, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), databaseDaoDefinitionBeanDefinition);
            DatabaseSessionDefinition databaseSessionDefinition = DatabaseSessionDefinition.INSTANCE;
            Options options6 = receiver$.makeOptions(false, false);
            BeanDefinition databaseSessionDefinitionBeanDefinition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(NotificationDao.class), null, databaseSessionDefinition, Kind.Single, EmptyList.INSTANCE, options6, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), databaseSessionDefinitionBeanDefinition);
            RatingDaoFactory ratingDefinition = RatingDaoFactory.INSTANCE;
            Options options7 = receiver$.makeOptions(false, false);
            BeanDefinition ratingDefinitionBeanDefinition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(RatingDao.class), null, ratingDefinition, Kind.Single, EmptyList.INSTANCE, options7, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), ratingDefinitionBeanDefinition);
            PrimaryDaoFactory primaryDaoFactory = PrimaryDaoFactory.INSTANCE;
            Options options8 = receiver$.makeOptions(false, false);
            // PrimaryDaoFactory supplies RecordingDao through AppDatabase.recordingDao(), and
            // SecondaryDaoFactory below supplies VodDao through vodDao().
            BeanDefinition beanDefinition2 = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(RecordingDao.class), null, primaryDaoFactory, Kind.Single, EmptyList.INSTANCE, options8, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), beanDefinition2);
            SecondaryDaoFactory secondaryDaoFactory = SecondaryDaoFactory.INSTANCE;
            Options options9 = receiver$.makeOptions(false, false);
            BeanDefinition secondaryDaoFactoryBeanDefinition = new BeanDefinition<>(receiver$.getRootScope(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(VodDao.class), null, secondaryDaoFactory, Kind.Single, EmptyList.INSTANCE, options9, new org.koin.core.definition.Properties());
            ModuleKt.addDefinition(receiver$.getDefinitions(), secondaryDaoFactoryBeanDefinition);
            // Returning Unit ends the module body; the definitions are now in the module's set and
            // nothing has been instantiated yet.
            return Unit.INSTANCE;
        }
    }
}
