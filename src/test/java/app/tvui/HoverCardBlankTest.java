/*
 * Checks under Robolectric that a HoverCardBlank built from the application context holds exactly
 * one Space child. The width of that child must equal the card_width dimension read from the app's
 * resources.
 */
package app.tvui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Space;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoverCardBlankTest {
    @Test
    public void inflatesItsLayoutFromTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        HoverCardBlank card = new HoverCardBlank(context);
        assertEquals(1, card.getChildCount());
        assertTrue(card.getChildAt(0) instanceof Space);
        // The dimension is read in pixels, the same unit as LayoutParams.width.
        int width = context.getResources().getDimensionPixelSize(br.umtelecom.playtv.R.dimen.card_width);
        assertEquals(width, card.getChildAt(0).getLayoutParams().width);
    }
}
