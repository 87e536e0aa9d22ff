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
        androidx.navigation.b_2 currentBackStackEntry = navController.d();
        // Navigates only when the chosen section is not already the current destination, so
        // reselecting it does not stack a duplicate screen.
        if(currentBackStackEntry == null || currentBackStackEntry.c != section.id) {
          try {
            NavController controller = mainFragment.navController;
            r1.l_2 destination = section.navDirections;
            androidx.navigation.c_2 graph = controller.f();
            q3.e_2.i(graph, "navController.graph");
            int startId = graph.j;
            // Pops back to the graph's start destination before navigating, keeping the back stack
            // one section deep.
            r1.n_2 options = new r1.n_2(true, startId, false, -1, -1, -1, -1);
            controller.h(destination.b(), destination.a(), options);
            return;
          }
          catch (IllegalArgumentException e) {
            e.printStackTrace();
            q9.a_2 reporter = q9.a_2.a;
            com.google.android.gms.common.internal.i_2.p(reporter).a("Unable to navigate to a destination in the main menu");
            com.google.android.gms.common.internal.i_2.p(reporter).b(e);
          }
          return;
        }
        return;
      }
      else {
        // The nav controller must be set before any section is selected, otherwise this throws.
        q3.e_2.r("navController");
        throw null;
      }
    }
  }
}
