/*
 * Runs the onboarding screen and asks for the default dialer role. The first value from the user
 * view model decides the path: a stored user goes straight to Home, and no user builds a paged set
 * of slides. The button moves through the pages and, on the last one, requests the dialer role,
 * whose result comes back in onActivityResult under the req code. If the user refuses, a dialog
 * can send them to the system default-apps settings, and a flag lets onResume check the role when
 * they return.
 */
package biz.obretia.fenvelor.ui.activities.startup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseActivity
import bindings.ActivityGetstartedBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home
import biz.obretia.fenvelor.viewmodel.UserViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.contacts.CallDisplayUtils
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import press.PressAnimation
import slides.LastSlideFragment
import slides.SlideFragment
import app.prefs.AppHelper
import app.prefs.AppUtils

@AndroidEntryPoint
class GetStarted : Hilt_GetStarted() {
    private lateinit var binding: ActivityGetstartedBinding
    /**
     * Filled by loadSlider, and its size sets both the page count and the last position. The final
     * entry is an empty Slider that only reserves the slot shown by LastSlideFragment.
     */
    val sliders = arrayListOf<Slider>()
    private val userModel: UserViewModel by viewModels()
    /**
     * Set only when the user is sent to system settings; onResume reads it and clears it.
     */
    private var openedPhoneDefaultsPage: Boolean = false

    @Suppress("KotlinConstantConditions")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        binding = ActivityGetstartedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            // Cancelling the job after the first value means loadSlider runs once, so later
            // emissions cannot add duplicate slides.
            userModel.userData.collect { data ->
                AppUtils.hide(binding.progress)
                when (data != null) {
                    true -> {
                        startActivity(Intent(this@GetStarted, Home::class.java))
                        // finishAffinity also closes any activities below this one in the task, so
                        // back from Home cannot reach onboarding.
                        finishAffinity()
                    }

                    false -> {
                        AppUtils.show(binding.getStartedBtn)
                        loadSlider()
                    }
                }
                // only the first emission is needed
                coroutineContext.job.cancel()
            }
        }

        binding.getStartedBtn.setOnClickListener {
            val currItem = binding.onBoardingViewPager.currentItem
            // With three slides the last position is 2: clicks move the pager from page 0 to 1 to
            // 2, and the next click requests the dialer role.
            if (currItem != getLastItemPos())
                binding.onBoardingViewPager.setCurrentItem(currItem + 1)
            else {
                setAsDefaultDailer()
            }
        }
        // press feedback on the button
        PressAnimation.attachTo(binding.getStartedBtn)
        // Starts with the next label; the page callback changes it when the last page is selected.
        binding.getStartedBtn.text = getString(R.string.next_btn)

    }

    /** Click of the get-started button: the next onboarding page, or on the last one the dialer role request. */
    fun handleGetStartedClick(view: android.view.View) {
        val currItem = binding.onBoardingViewPager.currentItem
        if (currItem != getLastItemPos()) binding.onBoardingViewPager.setCurrentItem(currItem + 1)
        else setAsDefaultDailer()
    }

    private fun loadSlider() {
        sliders.add(Slider(R.drawable.ic_calling_pana, R.string.slide1_title, R.string.slide1_message))
        sliders.add(Slider(R.drawable.ic_together_pana, R.string.slide2_title, R.string.slide2_message))
        sliders.add(Slider()) //fake slider to show our custom last item view

        // The adapter is set only after sliders is filled, because its item count is read from
        // that list.
        binding.onBoardingViewPager.adapter = ViewPagerAdapter(this)
        binding.onBoardingViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == getLastItemPos())
                    binding.getStartedBtn.text = getString(R.string.agree_continue)
                else
                    binding.getStartedBtn.text = getString(R.string.next_btn)

            }
        })

        binding.wormDotsIndicator.setViewPager2(binding.onBoardingViewPager)

    }

    fun getItemSize() = sliders.size
    /**
     * Before loadSlider runs, sliders is empty and this returns -1, which matches no page.
     */
    fun getLastItemPos() = getItemSize() - 1

    inner class ViewPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return getItemSize()
        }

        override fun createFragment(position: Int): Fragment {
            // The placeholder at the last position is never passed to SlideFragment; every earlier
            // position gets its own Slider.
            return when (position == getLastItemPos()) {
                true -> LastSlideFragment.newInstance()
                else -> SlideFragment.newInstance(sliders[position])
            }
        }

    }


    /**
     * Request code passed to requestDialerRole and matched again in onActivityResult.
     */
    private var req = 101
    private fun setAsDefaultDailer() {
        // If the role is already held, MainActivity starts without finishing this activity;
        // otherwise the system request's answer arrives in onActivityResult.
        if (CallDisplayUtils.isDefaultDialer(this))
            startActivity(Intent(this, MainActivity::class.java))
        else {
            CallDisplayUtils.requestDialerRole(this, req)

        }


    }

    private fun openDefaultDeniedDialog() {
        // Checks the role again so the dialog and the logged event happen only while the app is
        // still not the default dialer.
        if (!CallDisplayUtils.isDefaultDialer(this)) {
            AppHelper.logEvent("DefaultDialerDenied")
            MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded).apply {
                // Not cancelable, so the dialog closes only through cancel or the settings button.
                setCancelable(false)
                setTitle(getString(R.string.default_dialer))
                setMessage(getString(R.string.def_dialer_hint))
                setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                setPositiveButton(getString(R.string.set_as_default)) { dialog, _ ->
                    openedPhoneDefaultsPage = true
                    CallDisplayUtils.openDefaultAppsSettings(this@GetStarted)
                    dialog.dismiss()
                }
            }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (openedPhoneDefaultsPage) {
            // Cleared before the check so later resumes do not repeat it; if the role is still
            // missing, the user stays on the last page.
            openedPhoneDefaultsPage = false
            if (CallDisplayUtils.isDefaultDialer(this)) {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == req) {
            if (resultCode == Activity.RESULT_OK) {
                // On success the role is checked again, which opens MainActivity; any other result
                // shows the settings dialog.
                setAsDefaultDailer()
            } else {
                openDefaultDeniedDialog()
            }
        }

    }
}
