/*
 * Koin definition lambda that resolves the channel category DAO and service from the scope and
 * wires both into a ChannelCategoryRepository with the IO dispatcher.
 */
package app.di;

import dao.ChannelCategoryDao;
import app.data.repository.ChannelCategoryRepository;
import api.ChannelCategoryService;

public final class DataSourceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DataSourceDefinition INSTANCE = new DataSourceDefinition();

    public DataSourceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // Both lookups pass no qualifier and no parameters, so each takes the default binding for
        // its type; a missing binding makes scope.get throw instead of passing null.
        return new ChannelCategoryRepository((ChannelCategoryDao) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelCategoryDao.class), null, null), (ChannelCategoryService) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelCategoryService.class), null, null), kotlinx.coroutines.Dispatchers.getIO());
    }
}
