/*
 * Value holder whose equality, hash and text form never read instance state. Any two MenuItem
 * objects are equal, since each areEqual call compares null with null, and every hash is zero.
 */
package app.menu;

public final class MenuItem {

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuItem)) return false;

        return kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null) && kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null) && kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "MenuItem(text=null, icon=null, onClickListener=null)";
    }
}
