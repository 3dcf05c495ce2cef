/*
 * Shows a contacts help screen with a toolbar and a sync-now button; the button opens MainActivity
 * and closes this screen.
 */
package biz.obretia.fenvelor.ui.activities.helpers

import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import biz.obretia.fenvelor.databinding.ActivityContactsHelpBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.startup.MainActivity

class ContactsHelp : BaseActivity() {
    private lateinit var binding: ActivityContactsHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        binding = ActivityContactsHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar(binding.tl.toolbar, getString(R.string.contacts_help))
        binding.syncNow.setOnClickListener {
            openSignUp()

        }

    }

    /** Contacts sync once the user is signed up, so "sync now" starts the sign-up flow. */
    private fun openSignUp() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen from the back stack, so pressing back from MainActivity
        // does not return to the help page.
        finish()
    }
}
