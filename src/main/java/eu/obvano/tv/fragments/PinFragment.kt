/*
 * Collects a PIN of up to four digits from on-screen digit buttons or hardware number keys. Each
 * entered digit fills one indicator circle, and the entry is checked against the profile's PIN
 * after every digit. Inside the player, a match is reported as a "PinRequest" fragment result and
 * the screen pops itself. Elsewhere, a match switches the session profile, or opens the profile
 * cache cleanup when a different profile was active. A wrong four-digit entry shakes the
 * indicators and posts PinClearLoop 200 ms later. When the arguments mark the screen as not
 * dismissable, back presses lead to an exit confirmation instead.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import app.device.Screen
import app.device.SessionManager
import eu.obvano.tv.player.PlayerFlows
import eu.obvano.tv.views.KeyInterceptFrameLayout
import org.koin.android.ext.android.inject
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.PinClearLoop
import app.ui.bindings.PinFragmentArgs

class PinFragment : BaseAnalyticsFragment() {
    override fun getScreenInfo(): Screen = Screen.PinScreen

    private fun onDigitEntered(digit: String) {
        // Digits past the fourth are dropped, but the comparison below still runs. For example,
        // "12" plus "3" becomes "123" and fills indicator 2.
        if (enteredPin.length < 4) {
            enteredPin += digit
            setIndicatorFilled(enteredPin.length - 1, true)
        }

        if (enteredPin == pinArgs.profile.pin) {
            if (pinArgs.isInPlayer) {
                val resultBundle = bundleOf("IsPinCorrect" to true)
                setFragmentResult("PinRequest", resultBundle)
                findNavController().popBackStack()
                return
            }
            // Falls back to previousProfileId when no profile is currently set.
            val activeProfileId = profileRepository.profile?.id ?: profileRepository.previousProfileId

            // With no known active profile, or when the same profile is re-entered, the profile is
            // set directly. Any other profile goes through the cleanup destination.
            if (activeProfileId == null || pinArgs.profile.id == activeProfileId) {
                profileRepository.setProfile(pinArgs.profile)
            } else {
                findNavController().navigate(
                    R.id.action_cleanup_profile_cache,
                    bundleOf("profile" to pinArgs.profile)
                )
            }
        } else { // invalid password inserted
            // A mismatch shorter than four digits is treated as still being typed.
            if (enteredPin.length != 4) {
                // incomplete password has been inserted, just wait for the 4th digit
                return
            }
            // Not restarting a running shake stops rapid wrong entries from jumping the animation
            // back to its start.
            if (!shakeAnimator.isRunning) {
                shakeAnimator.start()
            }

            // If the view is already gone, nothing is posted.
            view?.postDelayed(
                PinClearLoop(this),
                200
            )
        }
    }

    private fun deleteLastDigit() {
        if (enteredPin.isNotEmpty()) {
            // The indicator is cleared before shortening, because its index comes from the current
            // length: "123" clears indicator 2 and then becomes "12". An empty entry is left
            // unchanged.
            setIndicatorFilled(enteredPin.length - 1, false)
            enteredPin = enteredPin.substring(0, enteredPin.length - 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pin, container, false)
    }

    fun setIndicatorFilled(index: Int, isFilled: Boolean) {
        // getChildAt returns null for an index with no child, so index must stay below the number
        // of indicators in the layout.
        val indicatorView = requireView().findViewById<LinearLayout>(R.id.indicatorsContainer).getChildAt(index)

        indicatorView.setBackgroundResource(
                if (isFilled)
                    R.drawable.pin_indicator_circle_filled
                else
                    R.drawable.pin_indicator_circle
        )
    }

    override fun onResume() {
        super.onResume()
        // Returning focus to the root lets hardware key events reach the key-intercepting layout
        // again.
        view?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(if (pinArgs.isInPlayer) android.R.color.black else R.color.background)

        for (buttonId in arrayOf(
                R.id.button0,
                R.id.button1,
                R.id.button2,
                R.id.button3,
                R.id.button4,
                R.id.button5,
                R.id.button6,
                R.id.button7,
                R.id.button8,
                R.id.button9
        )) {
            // All ten buttons share one listener, which sends each button's label as the digit, so
            // the labels must be the digits themselves.
            view.findViewById<Button>(buttonId).setOnClickListener(keyClickListener)
        }

        view.findViewById<ImageButton>(R.id.buttonClear).setOnClickListener {
            deleteLastDigit()
        }

        // In the player the general message takes no space (GONE). Elsewhere the player message
        // stays INVISIBLE and still keeps its place in the layout.
        view.findViewById<TextView>(R.id.textViewMessage).visibility =
            if (pinArgs.isInPlayer) View.GONE else View.VISIBLE

        view.findViewById<TextView>(R.id.textViewPlayerMessage).visibility =
            if (pinArgs.isInPlayer) View.VISIBLE else View.INVISIBLE


        view.findViewById<KeyInterceptFrameLayout>(R.id.keyInterceptFrameLayout)
                .setOnKeyInterceptListener(View.OnKeyListener { _, keyCode, event ->
                    when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            // Top-row and numpad digit keys both map to the same digit.
                            when (keyCode) {
                                KeyEvent.KEYCODE_NUMPAD_0, KeyEvent.KEYCODE_0 -> onDigitEntered("0")
                                KeyEvent.KEYCODE_NUMPAD_1, KeyEvent.KEYCODE_1 -> onDigitEntered("1")
                                KeyEvent.KEYCODE_NUMPAD_2, KeyEvent.KEYCODE_2 -> onDigitEntered("2")
                                KeyEvent.KEYCODE_NUMPAD_3, KeyEvent.KEYCODE_3 -> onDigitEntered("3")
                                KeyEvent.KEYCODE_NUMPAD_4, KeyEvent.KEYCODE_4 -> onDigitEntered("4")
                                KeyEvent.KEYCODE_NUMPAD_5, KeyEvent.KEYCODE_5 -> onDigitEntered("5")
                                KeyEvent.KEYCODE_NUMPAD_6, KeyEvent.KEYCODE_6 -> onDigitEntered("6")
                                KeyEvent.KEYCODE_NUMPAD_7, KeyEvent.KEYCODE_7 -> onDigitEntered("7")
                                KeyEvent.KEYCODE_NUMPAD_8, KeyEvent.KEYCODE_8 -> onDigitEntered("8")
                                KeyEvent.KEYCODE_NUMPAD_9, KeyEvent.KEYCODE_9 -> onDigitEntered("9")
                                else -> return@OnKeyListener false
                            }
                            // Digit key-downs are consumed, while other keys return false so they
                            // keep propagating.
                            return@OnKeyListener true
                        }
                        KeyEvent.ACTION_UP -> {
                            /* no-op */
                        }
                    }
                    false
                })

        // The callback is tied to the view lifecycle and consumes back presses. When
        // skipsExitConfirmation is true, back does nothing at all.
        if (!pinArgs.isDismissable) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if (!PlayerFlows.skipsExitConfirmation(requireContext())) {
                    findNavController().navigate(
                        R.id.action_exit_confirmation, bundleOf("uiStyle" to 1))
                }
            }
        }
    }

    private val profileRepository: SessionManager by inject()

    /**
     * Holds the digits entered so far, from 0 to 4 characters. It is exposed as a JVM field and
     * shared with PinClearLoop.
     */
    @JvmField var enteredPin = ""

    companion object {
        /** Java callers' form of deleteLastDigit. */
        @JvmStatic fun deleteLastDigit(fragment: PinFragment) = fragment.deleteLastDigit()
    }

    /**
     * Views other than a Button are ignored.
     */
    private val keyClickListener = View.OnClickListener { buttonView ->
        if (buttonView is Button) {
            onDigitEntered(buttonView.text.toString())
        }
    }

    val pinArgs: PinFragmentArgs by navArgs()

    /**
     * Built on first use, which happens only after the view exists, and bound to the indicator
     * container found at that moment. The offsets swing from 25 px to 15 px and 6 px before
     * settling at 0, all within 500 ms.
     */
    private val shakeAnimator by lazy {
        val shakeDistance = 25F
        android.animation.ObjectAnimator.ofFloat(view?.findViewById<LinearLayout>(R.id.indicatorsContainer), "translationX", 0f, shakeDistance, -shakeDistance, shakeDistance, -shakeDistance, 15f, -15f, 6f, -6f, 0f).apply {
            duration = 500
        }
    }
}
