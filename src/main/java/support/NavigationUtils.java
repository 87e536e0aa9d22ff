/*
 * Static helpers for Android UI code: finding a NavController from a fragment or activity, setting
 * fragment transitions, walking view parents for a lifecycle owner or an ancestry test, turning a
 * Drawable into a Bitmap, posting fragment results, argument and null checks that throw on
 * failure, and a runtime permission check that also consults the matching app op. The methods
 * share no state and need no call order; each works only on its arguments and the platform
 * services it reaches through them.
 */
package support;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.transition.FadeAndShortSlide;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.umtelecom.playtv.R;

import androidx.lifecycle.LifecycleOwner;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public class NavigationUtils {

    /**
     * Delegates to NavHostFragment.findNavController, which searches from this fragment up through
     * its parent fragments for the hosting controller.
     */
    public static final NavController findNavControllerForFragment(Fragment $this$findNavController) {
        Intrinsics.checkNotNullParameter($this$findNavController, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController($this$findNavController);
        Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
        return controller;
    }

    public static final NavController findNavControllerForActivity(Activity $this$findNavController, int viewId) {
        Intrinsics.checkNotNullParameter($this$findNavController, "$this$findNavController");
        View view;
        // From API 28 requireViewById throws IllegalArgumentException for an unknown ID; the older
        // branch reproduces that with its own null check, so both API levels fail the same way
        // before Navigation is consulted.
        if (Build.VERSION.SDK_INT >= 28) {
            view = $this$findNavController.requireViewById(viewId);
        } else {
            view = $this$findNavController.findViewById(viewId);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // The view must be the NavHost view or lie inside one, because
        // Navigation.findNavController looks up the controller from that view's tree.
        NavController controller = Navigation.findNavController(view);
        if (controller == null) {
            throw new IllegalStateException("Activity " + $this$findNavController
                    + " does not have a NavController set on " + viewId);
        }
        return controller;
    }

    public static void setNavigationTransitions(Fragment fragment) {
        // Two transition objects are shared across four slots: slideEnd serves enter and return,
        // slideStart serves exit and reenter, so entering and returning look alike, as do leaving
        // and re-entering.
        FadeAndShortSlide slideStart = new FadeAndShortSlide(8388611);
        FadeAndShortSlide slideEnd = new FadeAndShortSlide(8388613);
        fragment.setEnterTransition(slideEnd);
        fragment.setExitTransition(slideStart);
        fragment.setReenterTransition(slideStart);
        fragment.setReturnTransition(slideEnd);
    }

    public static final LifecycleOwner findViewTreeLifecycleOwner(View $this$findViewTreeLifecycleOwner) {
        Intrinsics.checkNotNullParameter($this$findViewTreeLifecycleOwner, "$this$findViewTreeLifecycleOwner");
        // The view's own tag is checked first, so an owner stored on the view itself wins over any
        // ancestor's.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) $this$findViewTreeLifecycleOwner.getTag(R.id.view_tree_lifecycle_owner);
        if (lifecycleOwner == null) {
            // Climbs while nothing is found and the parent is still a View; reaching a non-View
            // parent ends the search and null is returned.
            for (ViewParent viewParent = $this$findViewTreeLifecycleOwner.getParent();
                 lifecycleOwner == null && viewParent instanceof View; ) {
                View view = (View) viewParent;
                lifecycleOwner = (LifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
                viewParent = view.getParent();
            }
        }
        return lifecycleOwner;
    }

    /**
     * True when descendant is ancestor itself or has it above it; a null descendant, or a chain
     * that leaves the View hierarchy before meeting ancestor, gives false.
     */
    public static boolean isDescendantOf(ViewGroup ancestor, View descendant) {
        while (descendant != null) {
            if (descendant == ancestor) {
                return true;
            }
            ViewParent viewParent = descendant.getParent();
            if (!(viewParent instanceof View)) {
                return false;
            }
            descendant = (View) viewParent;
        }
        return false;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, Bitmap.Config config, int rule) {
        Bitmap bitmap;
        // Bit 1 of rule replaces width with the drawable's intrinsic width and bit 2 replaces
        // height; rule 3 ignores both passed sizes, while rule 0 uses them as given.
        if ((rule & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((rule & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A BitmapDrawable gives back its own bitmap when the target size equals its intrinsic
            // size; any difference in either dimension yields a filtered, scaled copy.
            if (width != bitmapDrawable.getIntrinsicWidth() || height != bitmapDrawable.getIntrinsicHeight()) {
                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createScaledBitma…map, width, height, true)");
            } else {
                bitmap = bitmapDrawable.getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            }
        } else {
            // Other drawables are drawn into a fresh ARGB_8888 bitmap; the old bounds are saved
            // first and restored after drawing so the drawable keeps its layout wherever else it
            // is shown.
            Rect bounds = drawable.getBounds();
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;
            // Bitmap.createBitmap throws for a zero or negative size, which includes the intrinsic
            // size of -1 that a drawable without one reports when rule asks for it.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(left, top, right, bottom);
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        }
        return bitmap;
    }

    public static final void setFragmentResultCompat(Fragment $this$setFragmentResult, String requestKey, Bundle result) {
        Intrinsics.checkNotNullParameter($this$setFragmentResult, "$this$setFragmentResult");
        // The result goes to the parent FragmentManager, so only listeners registered there for
        // requestKey receive it.
        FragmentManager fragmentManager = $this$setFragmentResult.getParentFragmentManager();
        // A listener gets the result right away only while its lifecycle is at least STARTED;
        // otherwise the result is stored.
        // A stored result replaces any earlier one under the same key.
        fragmentManager.setFragmentResult(requestKey, result);
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null errorMessage into the text "null" instead of failing
            // while the exception is built.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static int checkNonNegative(int value) {
        // Zero passes and only negative values throw, with no message; returning the value lets
        // the check wrap an assignment.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T ref, Object errorMessage) {
        // Returns ref unchanged when non-null so the call can sit inside an expression; the
        // message is converted as in checkArgument.
        if (ref == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return ref;
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
    public static int checkPermissionGranted(Context context, String permission) {
        // Uses this process's own pid and uid, so the answer holds for the calling app only.
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permissionResult = context.checkPermission(permission, pid, uid);
        // Only an explicit denial returns early; any other result goes on to the app op check.
        if (permissionResult == -1) {
            return -1;
        }
        String permissionToOp = null;
        // Below API 23 no app op is looked up, so permissionToOp stays null and the permission
        // result alone decides.
        if (Build.VERSION.SDK_INT >= 23) {
            permissionToOp = AppOpsManager.permissionToOp(permission);
        }
        // A permission with no matching app op counts as granted once the permission check has
        // passed.
        if (permissionToOp == null) {
            return 0;
        }
        // Without a package name the first package sharing this uid is used; a uid with no
        // packages is reported as denied with -1.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }
        // noteProxyOpNoThrow reports the op mode instead of throwing; only mode 0 counts as
        // granted, so for example mode 1 yields -2.
        int opMode = Build.VERSION.SDK_INT >= 23
                ? context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName)
                : 1;
        return opMode != 0 ? -2 : 0;
    }
}
