/*
 * Keeps ValroMexFragment's destination field in step with typing. onTextChanged updates the
 * origin-search flag and stores text of three or more characters as destinationText.
 * afterTextChanged passes the text to the view model, and its callback writes the shortened text,
 * with the suffix string added, back into the field. previousText is shared by both steps, so a
 * write made by this watcher is not repeated when setText fires the watcher again.
 */
package app.valromex.text

import android.text.Editable
import android.text.TextWatcher
import com.bratevio.sae.ui.valroMex.ValroMexFragment
import com.bratevio.haro.R

class DestinationTextWatcher(private val fragment: ValroMexFragment) : TextWatcher {
    private var previousText: CharSequence = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
// No implementation needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Non-blank text clears isOriginSearch and blank or null text sets it, so after each
        // change the flag is true only for an empty field.
        if (fragment.isOriginSearch && !s.isNullOrBlank()) {
            fragment.isOriginSearch = false
        }

        if (s.isNullOrBlank()) {
            fragment.isOriginSearch = true
        }

        val text = s.toString()
        if (text != previousText && (s?.length ?: 0) >= 3) {
            fragment.destinationText = text
            previousText = text
            fragment.hideDestinationError()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let { editable ->
            fragment.viewModel.handleTextChange(
                editable.toString(),
            ) { shortenedText: String ->
                var actualShortenedText = shortenedText
                val proHaro = fragment.getString(R.string.suffix_proHaro)

                // The suffix is added once: "Main St" with suffix S becomes "Main StS". Blank
                // text, text already ending in S, and an empty suffix are left as they are.
                if (actualShortenedText.isNotEmpty() && !(actualShortenedText.isBlank()) &&
                    !actualShortenedText.endsWith(proHaro) &&
                    proHaro.isNotEmpty()
                ) {
                    actualShortenedText += proHaro
                }

                // A write is skipped while previousText ends with the suffix or contains the
                // loading or your_ubication text, ignoring case. After a write, previousText ends
                // with the suffix, which blocks the next pass.
                if (actualShortenedText != previousText &&
                    !previousText.endsWith(proHaro) &&
                    !previousText.contains(fragment.getString(R.string.loading), ignoreCase = true) &&
                    !previousText.contains(fragment.getString(R.string.your_ubication), ignoreCase = true)
                ) {
                    fragment.binding.addressDestinationEditText.setText(actualShortenedText)
                    // Puts the cursor after the new text.
                    fragment.binding.addressDestinationEditText.setSelection(actualShortenedText.length)
                    previousText = actualShortenedText
                }

                fragment.let {
                    fragment.updateButtonState(fragment.binding.addressOriginEditText, fragment.binding.addressDestinationEditText)
                }
            }
        }
    }
}
