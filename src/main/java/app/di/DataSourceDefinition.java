package app.di;

import dao.ChannelCategoryDao;
import app.data.repository.ChannelCategoryRepository;
import api.ChannelCategoryService;

/**
 * Builds a ChannelCategoryRepository from the dao and service resolved in the receiving scope. The
 * resolved instances are passed straight through, so this object holds no state of its own.
 */
public final class DataSourceDefinition extends yc.i_2 implements xc.p_2 {
    public static final DataSourceDefinition INSTANCE = new DataSourceDefinition();

    public DataSourceDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        // Both dependencies are resolved with no qualifier and no parameters, so each must be
        // registered under its plain class.
        return new ChannelCategoryRepository((ChannelCategoryDao) scope.a(yc.o_2.a(ChannelCategoryDao.class), null, null), (ChannelCategoryService) scope.a(yc.o_2.a(ChannelCategoryService.class), null, null), hd.m0_2.b);
    }
}
