/*
 * Shows a list of strings as one built text with a title color, configured by a ShowTextsData
 * passed through the fragment arguments. newInstance stores the data in a Bundle, and a lazy
 * property reads it back on first use. It throws if the data is missing or unreadable.
 * onViewCreated shows the progress bar, builds the text, sets it and hides the progress bar. The
 * binding is held only between onCreateView and onDestroyView.
 */
package com.norlebex.baseutils.apputils.showtexts

import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FragmentShowTextsBinding
import unnamed.SpannedTextBuilder
import unnamed.logError
import unnamed.resolveTextColor

class ShowTextsFragment : Fragment() {

    data class ShowTextsData(
            @StringRes val titleResId: Int = 0,
            @ColorInt val textTitleColor: Int? = null,
            @StyleRes val themeId: Int = 0,
            val texts: List<String> = emptyList(),
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(titleResId)
            // A null color is written as 0, otherwise a 1 marker precedes the value
            if (textTitleColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(textTitleColor)
            }
            parcel.writeInt(themeId)
            parcel.writeStringList(texts)
        }

        override fun describeContents(): Int = 0
        private object ShowTextsDataCreator : Parcelable.Creator<ShowTextsData> {
            override fun createFromParcel(parcel: Parcel): ShowTextsData {
                // Reads must follow the exact order and count of writes in writeToParcel, or every
                // later field is misread.
                val titleResId = parcel.readInt()
                // A 0 marker means no color int follows, so reading stops there. Any other marker
                // consumes the next int, e.g. [1, color] gives that color.
                val textColor = if (parcel.readInt() == 0) null else parcel.readInt()
                val themeId = parcel.readInt()
                // orEmpty turns a null list result into an empty list.
                val texts = parcel.createStringArrayList().orEmpty()
                return ShowTextsData(
                        titleResId,
                        textColor,
                        themeId,
                        texts
                )
            }

            override fun newArray(size: Int): Array<ShowTextsData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShowTextsData> = ShowTextsDataCreator
        }
    }

    companion object {
        fun newInstance(data: ShowTextsData) = ShowTextsFragment().apply {
            arguments = createArguments(data)
        }

        fun createArguments(data: ShowTextsData): Bundle {
            // This key must match the one read in showTextsLazy.
            return bundleOf("KEY_SHOW_TEXTS_DATA" to data)
        }
    }

    private val showTextsLazy = lazy {
        // Missing arguments, a missing key or a read failure (logged first) all end in the
        // RuntimeException.
        kotlin.runCatching {
            arguments?.let { BundleCompat.getParcelable(it, "KEY_SHOW_TEXTS_DATA", ShowTextsData::class.java) }
        }.onFailure {
            logError(it)
        }.getOrNull() ?: throw RuntimeException("ShowTextsData data needs to be set!")
    }

    private val showTextsData: ShowTextsData
        get() {
            return showTextsLazy.value
        }

    /**
     * Non-null only from onCreateView until onDestroyView, so later access uses safe calls.
     */
    private var binding: FragmentShowTextsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentShowTextsBinding.inflate(inflater)
        binding = newBinding

        return newBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The coroutine is tied to the fragment lifecycle, not the view, so the binding may
        // already be null here.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.progressBar?.visibility = View.VISIBLE
            // Falls back from the given color to the theme's resolved text color, then to black.
            val titleColor = showTextsData.textTitleColor ?: view.context.theme.resolveTextColor() ?: Color.BLACK
            // Texts are joined with newlines, e.g. ["a", "b"] becomes "a\nb".
            val text = SpannedTextBuilder.build(
                    showTextsData.texts
                            .joinToString(separator = "\n"),
                    titleColor
            )

            binding?.let {
                it.textView.text = text

                // Hidden only after the text is set, and skipped if the view is gone.
                it.progressBar.visibility = View.GONE
            }
        }
    }
}
