package app.di;

import collections.EmptyList;
import coroutines.SetUtils;
import dao.ChannelCategoryDao;
import dao.ChannelDao;
import dao.EpgUpdateDao;
import dao.EventDao;
import dao.NotificationDao;
import dao.RatingDao;
import dao.RecordingDao;
import dao.VodDao;
import definition.BeanDefinition;
import definition.Kind;
import definition.Options;
import eu.obvano.data.database.AppDatabase;
import lang.Unit;
import module.Module;

public final class DatabaseModule {
    public static final Module databaseModule = dsl.AndroidExt.module(false, false, DatabaseModuleDefinitions.INSTANCE, 3);

    public static final class DatabaseModuleDefinitions extends runtime.Definition implements functions.Function1<Module, Unit> {
        public static final DatabaseModuleDefinitions INSTANCE = new DatabaseModuleDefinitions();

        public DatabaseModuleDefinitions() {
            super(1);
        }

        @Override
        public Unit invoke(Module receiver$) {
            intrinsics.Intrinsics.checkNotNullParameter(receiver$, "$receiver");
            DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
            Options options = receiver$.makeOptions(false, false);
            BeanDefinition databaseDefinitionBeanDefinition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(AppDatabase.class), null, databaseDefinition, Kind.Single, EmptyList.INSTANCE, options, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, databaseDefinitionBeanDefinition);
            AppDaoFactory appDaoFactory = AppDaoFactory.INSTANCE;
            Options options2 = receiver$.makeOptions(false, false);
            BeanDefinition beanDefinition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(ChannelCategoryDao.class), null, appDaoFactory, Kind.Single, EmptyList.INSTANCE, options2, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, beanDefinition);
            AppDaoTwoFactory appDaoTwoFactory = AppDaoTwoFactory.INSTANCE;
            Options options3 = receiver$.makeOptions(false, false);
            BeanDefinition appDaoTwoFactoryBeanDefinition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(ChannelDao.class), null, appDaoTwoFactory, Kind.Single, EmptyList.INSTANCE, options3, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, appDaoTwoFactoryBeanDefinition);
            AppDaoThreeFactory appDaoThreeFactory = AppDaoThreeFactory.INSTANCE;
            Options options4 = receiver$.makeOptions(false, false);
            BeanDefinition appDaoThreeFactoryBeanDefinition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(EpgUpdateDao.class), null, appDaoThreeFactory, Kind.Single, EmptyList.INSTANCE, options4, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, appDaoThreeFactoryBeanDefinition);
            DatabaseDaoDefinition databaseDaoDefinition = DatabaseDaoDefinition.INSTANCE;
            Options options5 = receiver$.makeOptions(false, false);
            BeanDefinition databaseDaoDefinitionBeanDefinition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(EventDao.class), null, databaseDaoDefinition, Kind.Single, EmptyList.INSTANCE, options5, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, databaseDaoDefinitionBeanDefinition);
            DatabaseSessionDefinition databaseSessionDefinition = DatabaseSessionDefinition.INSTANCE;
            Options options6 = receiver$.makeOptions(false, false);
            BeanDefinition databaseSessionDefinitionBeanDefinition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(NotificationDao.class), null, databaseSessionDefinition, Kind.Single, EmptyList.INSTANCE, options6, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, databaseSessionDefinitionBeanDefinition);
            RatingDaoFactory ratingDefinition = RatingDaoFactory.INSTANCE;
            Options options7 = receiver$.makeOptions(false, false);
            BeanDefinition ratingDefinitionBeanDefinition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(RatingDao.class), null, ratingDefinition, Kind.Single, EmptyList.INSTANCE, options7, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, ratingDefinitionBeanDefinition);
            PrimaryDaoFactory primaryDaoFactory = PrimaryDaoFactory.INSTANCE;
            Options options8 = receiver$.makeOptions(false, false);
            BeanDefinition beanDefinition2 = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(RecordingDao.class), null, primaryDaoFactory, Kind.Single, EmptyList.INSTANCE, options8, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, beanDefinition2);
            SecondaryDaoFactory secondaryDaoFactory = SecondaryDaoFactory.INSTANCE;
            Options options9 = receiver$.makeOptions(false, false);
            BeanDefinition secondaryDaoFactoryBeanDefinition = new BeanDefinition<>(receiver$.rootScope, runtime.JvmClassMapping.getKotlinClass(VodDao.class), null, secondaryDaoFactory, Kind.Single, EmptyList.INSTANCE, options9, null, 128);
            SetUtils.addOrReplace(receiver$.definitions, secondaryDaoFactoryBeanDefinition);
            return Unit.INSTANCE;
        }
    }
}
