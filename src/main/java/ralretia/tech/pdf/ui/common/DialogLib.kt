/*
 * Shows the rate dialog and, after a low rating, the feedback form, each swapped into a container
 * view that the caller supplies. A rating of 4 or 5 hides the container and opens the store page
 * for this package. A rating of 1 to 3 replaces the dialog with the form in the same container.
 * The form needs a checked option and non-blank text before it records the option's number and
 * opens an email chooser.
 */
package ralretia.tech.pdf.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.DialogFeedbackUsefulBinding
import ralretia.tech.pdf.databinding.DialogRateBinding
import ralretia.tech.pdf.util.Constants
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.visible

/**
 * The rate and feedback dialogs, shown inside the screen's blurred container.
 */
object DialogLib {
    private const val FEEDBACK_EMAIL = "feedback@app.example"

    /**
     * Four or five stars open the store page; fewer stars ask for feedback instead.
     */
    fun showDialogRate(
        lifecycle: Lifecycle,
        context: Context,
        container: ViewGroup,
        onRate: (Int) -> Unit,
        onFeedBack: () -> Unit,
        onCancelRate: () -> Unit,
        onCancelFeedback: () -> Unit
    ) {
        val binding = DialogRateBinding.inflate(LayoutInflater.from(context), container, false)
        // Clearing first keeps only one dialog in the container; the binding was inflated without
        // attaching, so addView is what puts it on screen.
        container.removeAllViews()
        container.addView(binding.root)
        container.visible()
        var rate = 0
        val stars = listOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5)
        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                // Stars fill up to the tapped one: tapping the third (index 2) sets rate 3 and
                // fills indexes 0 to 2, so a later, lower tap unfills the rest.
                rate = index + 1
                stars.forEachIndexed { i, s -> s.setImageResource(if (i < rate) R.drawable.ic_favorite else R.drawable.ic_unfavorite) }
            }
        }
        binding.ivCancel.setOnClickListener {
            container.gone()
            onCancelRate()
        }
        binding.btnRate.setOnClickListener {
            // 0 means no star has been tapped yet, so the button does nothing until a rating
            // exists.
            if (rate == 0) return@setOnClickListener
            onRate(rate)
            if (rate >= 4) {
                container.gone()
                // If no app can take the store intent, the exception is caught and the result is
                // only the hidden container.
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    )
                } catch (e: Exception) {
                }
            } else {
                showDialogFeedback(context, container, onFeedBack, onCancelFeedback)
            }
        }
        // Hides the container on the lifecycle's destroy event, whatever state the dialog is in at
        // that moment.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                container.gone()
            }
        })
    }

    private fun showDialogFeedback(
        context: Context,
        container: ViewGroup,
        onFeedBack: () -> Unit,
        onCancelFeedback: () -> Unit
    ) {
        val binding = DialogFeedbackUsefulBinding.inflate(LayoutInflater.from(context), container, false)
        container.removeAllViews()
        container.addView(binding.root)
        val options = listOf(
            binding.rbFeedback1, binding.rbFeedback2, binding.rbFeedback3,
            binding.rbFeedback4, binding.rbFeedback5, binding.rbFeedback6, binding.rbOther
        )
        binding.ivCancel2.setOnClickListener {
            container.gone()
            onCancelFeedback()
        }
        binding.btnSubmit.setOnClickListener {
            // indexOfFirst gives -1 when nothing is checked; with seven options, rbOther at index
            // 6 stores numberFeedback 7.
            val chosen = options.indexOfFirst { it.isChecked }
            val text = binding.edFeedback.text.toString().trim()
            if (chosen < 0 || text.isEmpty()) {
                // The toast reuses the text field's hint, or an empty string when it has none.
                Toast.makeText(context, binding.edFeedback.hint ?: "", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            Constants.numberFeedback = chosen + 1
            sendEmail(context, arrayOf(FEEDBACK_EMAIL), options[chosen].text.toString(), text)
            container.gone()
            onFeedBack()
        }
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the choice to email apps; the chooser is titled with
     * the subject, and a failure to start it is caught.
     */
    fun sendEmail(context: Context, addresses: Array<String>, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, addresses)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        try {
            context.startActivity(Intent.createChooser(intent, subject))
        } catch (e: Exception) {
        }
    }
}
