/*
 * Dismisses the given dialog on click and does nothing else.
 */
package com.video.fxmaster.ui.activities

import android.app.Dialog
import android.view.View

class CancelClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
