package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import br.umtelecom.playtv.R;

import compat.ContextHelper;

import functions.Definition;

import java.util.HashMap;

import messages.ErrorMessages;

import app.model.MyListButtonState;

import nc.c_2;

import q3.e_2;

import xc.a_2;

/**
 * Toggle button for adding to or removing from My List, with transient Adding and Removing states.
 */
public final class MyListButton extends DetailsActionButton {
    public final c_2 icons$delegate;
    public final c_2 titles$delegate;
    public MyListButtonState state;

    public MyListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        e_2.j(context, "context");
        e_2.j(attrs, "attrs");
        // Builds the icon map lazily, on first use.
        final class IconsFactory extends Definition implements a_2 {
            IconsFactory() {
                super(0);
            }

            @Override
            public Object b() {
                HashMap map = new HashMap<>();
                Object dependency = ContextHelper.state;
                // Only Add and Remove have icons; the transient states map to null and clear the
                // icon.
                map.put(MyListButtonState.Add, context.getDrawable(R.drawable.ic_add_to_my_list));
                map.put(MyListButtonState.Remove, context.getDrawable(R.drawable.ic_remove_from_my_list));
                return map;
            }
        }
        icons$delegate = ErrorMessages.lazyOf(new IconsFactory());
        // Label map covering all four states, built lazily from resources.
        final class TitlesFactory extends Definition implements a_2 {
            TitlesFactory() {
                super(0);
            }

            @Override
            public Object b() {
                HashMap map = new HashMap<>();
                map.put(MyListButtonState.Add, MyListButton.this.getResources().getString(R.string.label_event_add_my_list));
                map.put(MyListButtonState.Adding, MyListButton.this.getResources().getString(R.string.label_adding));
                map.put(MyListButtonState.Remove, MyListButton.this.getResources().getString(R.string.label_event_remove_from_my_list));
                map.put(MyListButtonState.Removing, MyListButton.this.getResources().getString(R.string.label_removing));
                return map;
            }
        }
        titles$delegate = ErrorMessages.lazyOf(new TitlesFactory());
        // Start in Add state so the button always shows an icon and label after construction.
        state = MyListButtonState.Add;
        applyState(MyListButtonState.Add);
    }

    /**
     * Applies icon and text for a state without storing it; setState is what records it.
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

    /**
     * Keeps the stored state and the displayed icon and text in step.
     */
    public final void setState(MyListButtonState value) {
        e_2.j(value, "value");
        state = value;
        applyState(value);
    }
}
