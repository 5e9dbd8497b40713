/*
 * Shows an error screen that returns to the previous destination by popping the navigation back
 * stack. This happens when the retry button is pressed, and on any resume after the first one.
 * onCreateView inflates the layout through data binding, then setTheme tints the retry button from
 * the host MainActivity's theme string. The creating flag separates the first onResume, which
 * keeps the screen visible, from later ones, such as coming back from the background, which
 * dismiss it.
 */
package com.valtafen.android.fragments.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valtafen.android.MainActivity
import com.valtafen.android.R
import com.valtafen.android.databinding.FragmentErrorBinding

class ErrorFragment : Fragment() {

    private lateinit var binding: FragmentErrorBinding

    /**
     * This is true until the first onResume, and every resume after that pops the back stack.
     */
    private var creating = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentErrorBinding>(
                inflater, R.layout.fragment_error, container, false
        )

        // This must run after binding is assigned, because setTheme reads
        // binding.retryErrorButton.
        setTheme()

        binding.retryErrorButton.setOnClickListener {
            findNavController().popBackStack()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!creating)
            findNavController().popBackStack()
        else
            creating = false
    }

    fun setTheme() {
        if (activity != null) {
            val currentTheme = (activity as MainActivity).currentTheme
            // Only "dark" and "light" are matched, so any other value leaves the button's default
            // colors.
            when (currentTheme) {
                "dark" -> {
                    binding.retryErrorButton.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), R.color.darkButtonBackground
                    )
                    binding.retryErrorButton.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(), R.color.darkButtonText
                        )
                    )
                }
                "light" -> {
                    binding.retryErrorButton.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), R.color.lightButtonBackground
                    )
                    binding.retryErrorButton.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(), R.color.lightButtonText
                        )
                    )
                }
            }
        }
    }
}
