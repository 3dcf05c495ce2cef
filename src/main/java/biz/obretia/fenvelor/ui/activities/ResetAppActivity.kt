/*
 * Wipes local app data and restarts onboarding. On an IO coroutine it clears the DataStore
 * preferences, then every database table, then opens GetStarted and closes the old screens.
 */
package biz.obretia.fenvelor.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope

import app.home.HiltComponentActivity

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.db.ObretiaDatabase
import biz.obretia.fenvelor.ui.activities.startup.GetStarted

import app.prefs.ClearDataStoreCoroutine
import app.prefs.DataManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResetAppActivity : HiltComponentActivity() {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var obretiaDatabase: ObretiaDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_app)
        lifecycleScope.launch(Dispatchers.IO) {
            // Clearing inside edit commits the removal as one DataStore transaction, and that
            // finishes before the database is wiped.
            dataManager.dataStore.edit { prefs -> ClearDataStoreCoroutine(null).invoke(prefs, null) }
            obretiaDatabase.clearAllTables()
            startActivity(Intent(this@ResetAppActivity, GetStarted::class.java))
            // finishAffinity closes this activity and those beneath it in the task, so Back cannot
            // return to screens that held the wiped data.
            finishAffinity()
        }
    }
}
