/*
 * Lets the user send feedback: it launches a chooser for an ACTION_SENDTO mailto intent with a
 * fixed subject and an empty body, then closes the dialog it is attached to.
 */
package app.effect.popup

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Opens an email intent and dismisses the feedback dialog.
 */
class FeedbackEmailClickListener(
    private val activity: BasePopupActivity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any failure to launch is swallowed, including the case where no app handles the intent,
        // and the dialog is dismissed either way.
        try {
            val emailUri = Uri.parse("mailto:support@example.com")
            val emailIntent = Intent(Intent.ACTION_SENDTO, emailUri)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from FX Master Android")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            activity.startActivity(Intent.createChooser(emailIntent, "Select an app for sending Email"))
        } catch (ignored: Exception) {
        }
        dialog.dismiss()
    }
}
