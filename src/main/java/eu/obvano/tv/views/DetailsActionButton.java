package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.b_2;

import q3.e_2;

/**
 * Shared base for the details-screen action buttons; it only passes construction through.
 */
public class DetailsActionButton extends b_2 {
    public DetailsActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        e_2.j(context, "context");
        e_2.j(attrs, "attrs");
    }
}
