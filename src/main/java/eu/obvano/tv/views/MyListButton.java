/*
 * A details button that toggles an item's "my list" membership across four states: Add, Adding,
 * Remove and Removing. Icons and titles come from two lazily built maps keyed by state, and
 * setState stores the state before applyState shows the matching icon and text. The button starts
 * in Add.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import br.umtelecom.playtv.R;


import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import kotlin.LazyKt;

import app.model.MyListButtonState;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MyListButton extends DetailsActionButton {
    public final Lazy icons$delegate;
    public final Lazy titles$delegate;
    private MyListButtonState state;

    public MyListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Builds the icon map on first use. Only Add and Remove have icons, so for Adding and
        // Removing the lookup returns null and no start drawable is shown.
        final class IconsFactory extends Lambda implements Function0 {
            IconsFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                HashMap map = new HashMap<>();
                map.put(MyListButtonState.Add, context.getDrawable(R.drawable.ic_add_to_my_list));
                map.put(MyListButtonState.Remove, context.getDrawable(R.drawable.ic_remove_from_my_list));
                return map;
            }
        }
        icons$delegate = LazyKt.lazy(new IconsFactory());
        // Builds the title map, with one label for each of the four states.
        final class TitlesFactory extends Lambda implements Function0 {
            TitlesFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                HashMap map = new HashMap<>();
                map.put(MyListButtonState.Add, MyListButton.this.getResources().getString(R.string.label_event_add_my_list));
                map.put(MyListButtonState.Adding, MyListButton.this.getResources().getString(R.string.label_adding));
                map.put(MyListButtonState.Remove, MyListButton.this.getResources().getString(R.string.label_event_remove_from_my_list));
                map.put(MyListButtonState.Removing, MyListButton.this.getResources().getString(R.string.label_removing));
                return map;
            }
        }
        titles$delegate = LazyKt.lazy(new TitlesFactory());
        // The constructor's applyState call forces both lazy maps, so they are in fact built
        // during construction.
        state = MyListButtonState.Add;
        applyState(MyListButtonState.Add);
    }

    /**
     * Changes only what is shown, not the stored state; calling it directly can leave getState out
     * of step with the display, so setState is the way to change both.
     */
    public final void applyState(MyListButtonState state) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(getIcons().get(state), null, null, null);
        setText(getTitles().get(state));
    }

    private final HashMap<MyListButtonState, Drawable> getIcons() {
        return (HashMap) icons$delegate.getValue();
    }

    private final HashMap<MyListButtonState, String> getTitles() {
        return (HashMap) titles$delegate.getValue();
    }

    public final MyListButtonState getState() {
        return state;
    }

    public final void setState(MyListButtonState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        state = value;
        applyState(value);
    }
}
