/*
 * Shows one image, loaded with Glide from a URL in the navigation args, in a poster view with
 * rounded corners. onViewCreated sets a rounded outline and clipping on the view, and onResume
 * moves focus to the screen.
 */
package eu.obvano.tv.fragments

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import app.device.Screen
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.ImageDetailFragmentArgs
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide

class ImageDetailFragment : BaseAnalyticsFragment() {

    override fun getScreenInfo() = Screen.ImageDetailScreen

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image_detail, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Requests focus on resume so D-pad input lands on this screen.
        view?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without clipToOutline the outline below would only shape shadows, not clip the image.
        requireView().findViewById<ImageView>(R.id.imageViewPoster).clipToOutline = true
        requireView().findViewById<ImageView>(R.id.imageViewPoster).outlineProvider =
            object : ViewOutlineProvider() {
                // Called with the view's current size, so the rounded rectangle always covers the
                // full width and height with the card_corner_radius dimension.
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view != null) {
                        val radius =
                            requireContext().resources.getDimensionPixelSize(R.dimen.card_corner_radius)
                        outline?.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                    }
                }
            }

        // The navArgs delegate reads the arguments on first access, which happens on the next
        // line.
        val args: ImageDetailFragmentArgs by navArgs()
        Glide.with(this).load(args.imageUrl)
            .into(requireView().findViewById<ImageView>(R.id.imageViewPoster))
    }
    //endregion
}
