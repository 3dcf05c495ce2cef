package biz.obretia.fenvelor.ui.activities.helpers

import android.os.Bundle
import app.ui.BaseActivity
import app.ui.binding.AppBarBinding
import biz.obretia.fenvelor.R

class ContactsHelp : BaseActivity() {
    private lateinit var binding: AppBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        binding = AppBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar(binding.tl.toolbar, getString(R.string.contacts_help))
        // Tapping sync now only hands off to openSignUp; this screen keeps no other state.
        binding.syncNow.setOnClickListener {
            openSignUp()

        }

    }
}
