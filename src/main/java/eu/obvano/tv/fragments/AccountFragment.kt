/*
 * Hosts the account screen as an outer fragment around a nested Leanback rows fragment declared in
 * its layout. Once the view exists, it wires item clicks, starts two view-scoped coroutines that
 * feed the rows and react to model state, and listens for the log-out confirmation's answer.
 * Helpers reach the fragment's view model, rows and navigation through its public members and the
 * static companion accessor.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Row
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.device.Screen
import app.model.ObservableValue
import app.player2.DiffObjectAdapter
import app.player2.HeaderAwareDiffCallback
import app.ui.bindings.AccountBindUi
import app.ui.bindings.AccountBindUiCollector
import app.ui.bindings.AccountItemClickListener
import app.ui.bindings.AccountLogoutResultListener
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.presenters.IconLabelPresenter
import app.ui.presenters.ProfilePresenter
import app.ui.presenters.SingleItemRowPresenter
import app.viewmodels.RowsViewModel
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The account section: the profile header, then the profile and settings actions. */
class AccountFragment : BaseAnalyticsFragment() {

    /**
     * Koin creates the view model on first access of the Lazy's value and keeps it for the
     * fragment's lifetime.
     */
    val accountModel: Lazy<RowsViewModel> = viewModel()

    /**
     * Assigned in onViewCreated; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rowsFragment: RowsFragment

    override fun getScreenInfo() = Screen.AccountScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails if the layout's rowsFragment slot holds any other fragment type.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment
        rowsFragment.setOnItemViewClickedListener(AccountItemClickListener(this))
        // Each binder gets its own coroutine, so one that suspends forever does not block the
        // other; both pause below STARTED and end with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AccountBindUiCollector(this@AccountFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AccountBindUi(this@AccountFragment).invokeSuspend() }
        // The log-out confirmation opens in the activity's nav host and answers there.
        requireActivity().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
            .setFragmentResultListener("logout_confirmation", viewLifecycleOwner, AccountLogoutResultListener(this))
    }

    /** Screens the account's actions open show in the activity's nav host. */
    fun findNavController(): NavController? = activity?.findNavController(R.id.navHostFragment)

    /** The profile header row and the action rows (cards of [cardPresenter]). */
    class RowsFragment : RowsSupportFragment() {
        val cardPresenter = lazy { IconLabelPresenter() }

        // Picks a presenter by row class: ListRow gets ListRowPresenter, and an ObservableValue
        // becomes a single-item row drawn by the profile presenter. Glide is bound to this
        // fragment's lifecycle.
        val rowsAdapter = lazy {
            DiffObjectAdapter<Row>(
                ClassPresenterSelector()
                    .addClassPresenter(ListRow::class.java, ListRowPresenter())
                    .addClassPresenter(ObservableValue::class.java, SingleItemRowPresenter(ProfilePresenter(Glide.with(this)))),
                HeaderAwareDiffCallback.INSTANCE
            )
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Setting the adapter in onCreate, before any view exists, forces the lazy creation
            // here.
            adapter = rowsAdapter.value
        }
    }

    companion object {
        /**
         * JvmStatic makes this a plain static method for Java callers.
         */
        @JvmStatic
        fun findNavController(fragment: AccountFragment): NavController? = fragment.findNavController()
    }
}
