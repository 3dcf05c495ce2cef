package app.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started from Home.onCreate in the activity's lifecycle scope: wires the drawer header and keeps
 * it showing the signed-in user. collect does not return while the activity lives.
 */
class InitObserversJob(private val home: Home) : suspend (CoroutineScope) -> Unit {

    constructor(home: Home, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(home)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel: HomeViewModel = Home.getViewModel(home)
        val header: View = home.navigationView.getHeaderView(0) ?: return
        val editInfo = header.findViewById<View>(R.id.editInfo)
        val name = header.findViewById<TextView>(R.id.name)
        val number = header.findViewById<TextView>(R.id.number)
        val profilePic = header.findViewById<ImageView>(R.id.profilePic)
        // The edit button closes the drawer before the profile editor opens.
        editInfo?.setOnClickListener {
            home.drawerLayout.closeDrawers()
            home.navController.navigate(R.id.navigation_edit_profile)
        }
        viewModel.userFlow.collect { user ->
            if (user == null) return@collect
            name?.text = "${user.first_name} ${user.last_name}".trim()
            number?.text = user.phone
            if (profilePic != null) {
                Glide.with(home)
                    .load(user.avatar.takeIf { it.isNotBlank() })
                    .placeholder(R.drawable.ic_user_plus)
                    .error(R.drawable.ic_user_plus)
                    .circleCrop()
                    .into(profilePic)
            }
        }
    }
}
