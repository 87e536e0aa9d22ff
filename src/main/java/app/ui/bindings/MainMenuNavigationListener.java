/*
 * Turns a main-menu section pick into navigation on the main fragment's NavController. A null
 * section does nothing, and so does a section whose id equals the current destination's id.
 * Otherwise the section's NavDirections are followed, popping back to the graph's start
 * destination and launching single-top. The controller is read from the fragment at call time, so
 * it must be set before a non-null section is picked, or an uninitialized-property exception is
 * thrown.
 */
package app.ui.bindings;

import androidx.navigation.NavController;

import app.model.MainHeaderCardModel;

import eu.obvano.tv.fragments.MainFragment;
import eu.obvano.tv.fragments.MainMenuFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainMenuNavigationListener implements MainMenuFragment.SectionListener {

  public final MainFragment fragment;

  public MainMenuNavigationListener(@NotNull MainFragment fragment) {
    this.fragment = fragment;
  }

  // Called when a section is selected from the menu.
  @Override
  public void onSectionSelected(@Nullable MainHeaderCardModel section) {
    if(section != null) {
      MainFragment mainFragment = this.fragment;
      NavController navController = mainFragment.navController;
      if(navController != null) {
        androidx.navigation.NavDestination currentBackStackEntry = navController.getCurrentDestination();
        if(currentBackStackEntry == null || currentBackStackEntry.getId() != section.id) {
          try {
            NavController controller = mainFragment.navController;
            androidx.navigation.NavDirections destination = section.navDirections;
            androidx.navigation.NavGraph graph = controller.getGraph();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(graph, "navController.graph");
            int startId = graph.getStartDestination();
            // Popping up to the start destination, not inclusive, leaves only the start
            // destination below the chosen section, so repeated switching does not stack entries.
            // Single-top avoids pushing a second copy of the top destination.
            androidx.navigation.NavOptions options = new androidx.navigation.NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(startId, false).build();
            controller.navigate(destination.getActionId(), destination.getArguments(), options);
            return;
          }
          catch (IllegalArgumentException e) {
            // navigate throws IllegalArgumentException when the action id cannot be resolved from
            // the current destination. The failure is printed and recorded in Crashlytics instead
            // of crashing the menu.
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Unable to navigate to a destination in the main menu");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
          }
          return;
        }
        return;
      }
      else {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
      }
    }
  }
}
