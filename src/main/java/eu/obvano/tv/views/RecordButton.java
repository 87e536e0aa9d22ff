package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import br.umtelecom.playtv.R;

import compat.ContextHelper;

import functions.Definition;

import java.util.HashMap;

import messages.ErrorMessages;

import app.model.RecordButtonState;

import nc.c_2;

import q3.e_2;

import xc.a_2;

/**
 * Toggle button for scheduling or removing a recording, with transient Adding and Removing states.
 */
public final class RecordButton extends DetailsActionButton {
    public final c_2 icons$delegate;
    public final c_2 titles$delegate;
    public RecordButtonState state;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        e_2.j(context, "context");
        e_2.j(attrs, "attrs");
        // Icon map built lazily; only Add and Remove have icons, so transient states clear the
        // icon.
        final class IconsFactory extends Definition implements a_2 {
            IconsFactory() {
                super(0);
            }

            @Override
            public Object b() {
                HashMap map = new HashMap<>();
                Object dependency = ContextHelper.state;
                map.put(RecordButtonState.Add, context.getDrawable(R.drawable.ic_record));
                map.put(RecordButtonState.Remove, context.getDrawable(R.drawable.ic_remove_from_recordings));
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
                map.put(RecordButtonState.Add, RecordButton.this.getResources().getString(R.string.label_record));
                map.put(RecordButtonState.Adding, RecordButton.this.getResources().getString(R.string.label_adding));
                map.put(RecordButtonState.Remove, RecordButton.this.getResources().getString(R.string.label_event_remove_recording));
                map.put(RecordButtonState.Removing, RecordButton.this.getResources().getString(R.string.label_removing));
                return map;
            }
        }
        titles$delegate = ErrorMessages.lazyOf(new TitlesFactory());
        // Start in Add state so the button shows an icon and label right after construction.
        state = RecordButtonState.Add;
        applyState(RecordButtonState.Add);
    }

    /**
     * Applies icon and text for a state without storing it; setState is what records it.
     */
    public final void applyState(RecordButtonState state) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(getIcons().get(state), null, null, null);
        setText(getTitles().get(state));
    }

    private final HashMap<RecordButtonState, Drawable> getIcons() {
        return (HashMap) icons$delegate.getValue();
    }

    private final HashMap<RecordButtonState, String> getTitles() {
        return (HashMap) titles$delegate.getValue();
    }

    public final RecordButtonState getState() {
        return state;
    }

    /**
     * Keeps the stored state and the displayed icon and text in step.
     */
    public final void setState(RecordButtonState value) {
        e_2.j(value, "value");
        state = value;
        applyState(value);
    }
}
