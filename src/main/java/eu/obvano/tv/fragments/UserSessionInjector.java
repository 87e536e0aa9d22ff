package eu.obvano.tv.fragments;

import m1.x_2;

import app.viewmodels.ChannelListViewModel;

import yc.o_2;

/**
 * Obtains the ChannelListViewModel for the given owner; the other constructor arguments are
 * ignored.
 */
public final class UserSessionInjector extends yc.i_2 implements xc.a_2 {
    public final x_2 owner;

    @Override
    public Object b() {
        x_2 owner = UserSessionInjector.this.owner;
        return le.a_2.a(owner, null, o_2.a(ChannelListViewModel.class), null);
    }
    public UserSessionInjector(x_2 owner, we.a_2 koinService, xc.a_2 parameters) {
        super(0);
        this.owner = owner;
    }

}
