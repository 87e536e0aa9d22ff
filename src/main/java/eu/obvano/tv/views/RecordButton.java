/*
 * A details button for recording, with four states: Add, Adding, Remove and Removing. Lazily built
 * maps from state to icon and to title drive the display, and setState stores the state and
 * applies both. The button starts in Add, which forces the maps to be built during construction.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import br.umtelecom.playtv.R;


import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import kotlin.LazyKt;

import app.model.RecordButtonState;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class RecordButton extends DetailsActionButton {
    public final Lazy icons$delegate;
    public final Lazy titles$delegate;
    private RecordButtonState state;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Only Add and Remove get icons, so the in-progress states show no start drawable, because
        // the map lookup returns null.
        final class IconsFactory extends Lambda implements Function0 {
            IconsFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                HashMap map = new HashMap<>();
                map.put(RecordButtonState.Add, context.getDrawable(R.drawable.ic_record));
                map.put(RecordButtonState.Remove, context.getDrawable(R.drawable.ic_remove_from_recordings));
                return map;
            }
        }
        icons$delegate = LazyKt.lazy(new IconsFactory());
        // Holds one label for each of the four states, and the in-progress labels are the generic
        // adding and removing strings.
        final class TitlesFactory extends Lambda implements Function0 {
            TitlesFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                HashMap map = new HashMap<>();
                map.put(RecordButtonState.Add, RecordButton.this.getResources().getString(R.string.label_record));
                map.put(RecordButtonState.Adding, RecordButton.this.getResources().getString(R.string.label_adding));
                map.put(RecordButtonState.Remove, RecordButton.this.getResources().getString(R.string.label_event_remove_recording));
                map.put(RecordButtonState.Removing, RecordButton.this.getResources().getString(R.string.label_removing));
                return map;
            }
        }
        titles$delegate = LazyKt.lazy(new TitlesFactory());
        state = RecordButtonState.Add;
        applyState(RecordButtonState.Add);
    }

    /**
     * Updates only icon and text. Use setState to keep the stored state in step with what is
     * shown.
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

    public final void setState(RecordButtonState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        state = value;
        applyState(value);
    }
}
