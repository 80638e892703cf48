/*
 * Runs the main screen: a tab pager plus a now-playing panel and toolbar timer icon that are
 * rebuilt from EventBus posts. The fragment registers in onStart and unregisters in onStop, so the
 * sticky PlayerEvent is replayed on every start and onEvent redraws the panel, picks its click
 * listeners and restarts a metadata poller on a main-looper Handler. The poller, the observers and
 * the listeners are each given the fragment itself and can read state that onEvent has just set,
 * such as currentEvent. onNavigationReady wires the tabs and may replace the container with a rate
 * prompt, based on stored flags.
 */
package io.valnolix.radio.kg.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.Player
import com.google.android.material.appbar.AppBarLayout
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.R
import app.settings.SettingsHelper
import app.fragment.ViewModelBindingFragment
import app.binding.MainBinding as FragmentMainBinding
import app.placeholder.SleepTimerEvent
import app.placeholder.PlayerEvent
import app.ui.tabs.TabPagerAdapter
import app.ui.review.RateUsFragment
import app.ui.main.MainViewModel
import app.ui.main.MetadataPoller
import app.ui.main.NowPlayClickListener
import app.ui.main.PauseClickListener
import app.ui.main.SongTitleObserver
import app.ui.main.ToolbarMenuListener
import unnamed.PlaybackClickListener
import io.valnolix.radio.kg.util.hideView
import common.utils.isSleepTimerActive
import io.valnolix.radio.kg.util.loadImage
import io.valnolix.radio.kg.util.replaceFragment
import io.valnolix.radio.kg.util.showView
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : ViewModelBindingFragment<MainViewModel, FragmentMainBinding>() {

    companion object {
        /**
         * Serves both as the "never saved" marker for launch_date and as the value app_open is
         * reset to.
         */
        const val defaultValue = 0
    }

    val viewModel by viewModel<MainViewModel>()
    lateinit var viewPagerAdapter: TabPagerAdapter
    lateinit var requestQueue: RequestQueue
    /**
     * Handler the current MetadataPoller is posted on, kept so that a newer event or onStop can
     * drop its pending callbacks.
     */
    private var pollHandler: Handler? = null
    /**
     * Last PlayerEvent received, which PanelClickListener reads when toggling a favorite. Until
     * the first event arrives it stays null.
     */
    @JvmField
    var currentEvent: PlayerEvent? = null

    override fun bindView(view: View): FragmentMainBinding {
        return FragmentMainBinding.bind(view)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMainBinding {

        return FragmentMainBinding.bind(inflater.inflate(R.layout.fragment_main, container, false))
    }

    override fun onViewReady() {
        viewBinding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        viewBinding.nowPlayPanel.setOnClickListener(NowPlayClickListener(this))
    }

    override fun onNavigationReady() {
        viewPagerAdapter = TabPagerAdapter(childFragmentManager, requireContext())
        viewBinding.mainViewPager.adapter = viewPagerAdapter
        viewBinding.tabLayout.setupWithViewPager(viewBinding.mainViewPager)
        // Opens on the second tab.
        viewBinding.mainViewPager.currentItem = 1
        // If showPrompt and thirdTimeOpen are both set, the date checks are skipped and the prompt
        // is shown at once. Otherwise thirdTime must be true, at least 3 days must have passed
        // since launch_date, and "Show again" must not be false.
        if (!SettingsHelper.showPrompt || SettingsHelper.thirdTimeOpen != true) {
            if (SettingsHelper.thirdTime != true) {
                return
            }
            val calendar = Calendar.getInstance()
            val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
            val savedDay = App.prefsStore?.getInt("launch_date")
            // Days are compared modulo 365, so the check still works across a year boundary. For
            // example, a saved day of 364 and a current day of 2 give floorMod(-362, 365) = 3,
            // which counts as a new day.
            val isNewDay = if (savedDay != null && savedDay != defaultValue && Math.floorMod(currentDay - savedDay, 365) >= 3) {
                App.prefsStore?.putInt("app_open", defaultValue)
                true
            } else {
                // Only the first run stores today as launch_date. If there is no prefs store,
                // savedDay is null and nothing is written.
                if (savedDay == defaultValue) {
                    App.prefsStore?.putInt("launch_date", currentDay)
                }
                false
            }

            if (!isNewDay) {
                return
            }
            if (App.prefsStore?.getBoolean("Show again", true) != true) {
                return
            }
        }

        // Clears THIRD TIME OPEN and sets THIRD TIME, so later launches go through the date checks
        // instead of prompting straight away.
        if (SettingsHelper.thirdTimeOpen == true) {
            val prefsStore = App.prefsStore
            prefsStore?.putBoolean("THIRD TIME OPEN", false)
            prefsStore?.putBoolean("THIRD TIME", true)
        }
        replaceFragment(R.id.container, RateUsFragment())
    }

    override fun onStart() {
        super.onStart()
        // Because onEvent is sticky, registering replays the last PlayerEvent at once. The timer
        // icon is refreshed because SleepTimerEvents posted while stopped were not delivered.
        EventBus.getDefault().register(this)
        updateTimerIcon()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // the sticky event replayed in onStart starts the poller again
        pollHandler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // requestQueue is only created once an action 1 or 2 event arrives, so it may never have
        // been set.
        if (this::requestQueue.isInitialized) requestQueue.stop()
    }

    /**
     * Runs on the main thread. Action 3 hides the panel and the timer item; actions 1 and 2 show
     * them and refresh the panel's contents, state and listeners.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerEvent) {
        currentEvent = event
        if (event.action == 3) {
            viewBinding.nowPlayPanel.hideView()
            viewBinding.toolbar.menu.findItem(R.id.toolbar_timer).apply {
                isVisible = false
            }
            setPanelVisible(false)
        }

        if (event.action == 1 || event.action == 2) {
            viewBinding.nowPlayPanel.showView()
            setPanelVisible(true)
            viewBinding.toolbar.menu.findItem(R.id.toolbar_timer).apply {
                isVisible = true
            }

            // The title is looked up by the locale stored in preferences.
            viewBinding.panel.titleText.text = currentEvent?.station?.title?.get(App.prefsStore?.getLocale())
            viewBinding.panel.timeText.text = currentEvent?.station?.stationNumber

            currentEvent?.station?.logo?.let {
                // Loads the logo's "little" entry.
                viewBinding.panel.logo.loadImage(it["little"])
            }

            // Action 1 with STATE_READY starts the VU meter and shows the pause icon.
            // STATE_BUFFERING swaps the meter for the progress bar. Action 2 with READY or IDLE
            // pauses the meter and shows the play icon.
            if (currentEvent != null && currentEvent?.action == 1 && currentEvent?.playbackState == Player.STATE_READY) {


                viewBinding.panel.vuMeter.resume(true)
                viewBinding.panel.vuMeter.showView()
                viewBinding.panel.progressbar.visibility = View.GONE
                viewBinding.panel.playButton.setImageResource(R.drawable.ic_small_pause)

            }

            if (currentEvent != null && currentEvent?.playbackState == Player.STATE_BUFFERING) {

                viewBinding.panel.vuMeter.visibility = View.GONE
                viewBinding.panel.progressbar.visibility = View.VISIBLE
                viewBinding.panel.playButton.setImageResource(R.drawable.ic_small_pause)

            }
            if (currentEvent != null && currentEvent?.action == 2) {
                if (currentEvent?.playbackState == Player.STATE_READY || currentEvent?.playbackState == Player.STATE_IDLE) {

                    viewBinding.panel.vuMeter.pause()
                    viewBinding.panel.progressbar.visibility = View.GONE
                    viewBinding.panel.playButton.setImageResource(R.drawable.ic_small_play)

                }
            }

            // One queue serves the fragment until onDestroy; each action 1 or 2 event replaces the poller.
            if (!this::requestQueue.isInitialized)
                requestQueue = Volley.newRequestQueue(requireContext())
            // Drops the previous poller's callbacks before posting a new one. Without this, every
            // replayed or repeated event would start another poll loop on the main thread.
            pollHandler?.removeCallbacksAndMessages(null)
            val handler = Handler(Looper.getMainLooper())
            handler.post(MetadataPoller(this, handler))
            pollHandler = handler

            // The observer is registered against viewLifecycleOwner each time an action 1 or 2
            // event arrives.
            viewModel.songTitle.observe(viewLifecycleOwner, SongTitleObserver(this))


            // The click-area action is picked in this order: action 2 first, then action 1 with
            // READY, then buffering. The first match wins.
            if (currentEvent != null && currentEvent?.action == 2) {

                viewBinding.panel.playButton.setImageResource(R.drawable.ic_small_play)
                viewBinding.panel.clickArea.setOnClickListener(PlaybackClickListener.PLAY)

            } else if (currentEvent != null && currentEvent?.action == 1 && currentEvent?.playbackState == Player.STATE_READY) {
                viewBinding.panel.playButton.setImageResource(R.drawable.ic_small_pause)
                viewBinding.panel.clickArea.setOnClickListener(PlaybackClickListener.PAUSE)

            } else if (currentEvent != null && currentEvent?.action == 2) {
                if (currentEvent?.playbackState == Player.STATE_READY || currentEvent?.playbackState == Player.STATE_READY) {
                    viewBinding.panel.playButton.setImageResource(R.drawable.ic_small_play)
                    viewBinding.panel.playButton.setOnClickListener(PauseClickListener(this))
                }
            } else if (currentEvent != null && currentEvent?.playbackState == Player.STATE_BUFFERING) {
                viewBinding.panel.clickArea.setOnClickListener(PlaybackClickListener.STOP_LOADING)
            }

            viewBinding.panel.artworkContainer.setOnClickListener(
                PanelClickListener(this)
            )

        }
        // Runs for every action, including 3. A station marked as a favorite gets the selected
        // heart; a null or false value gets the unselected one.
        if (currentEvent?.station?.favorites != null && currentEvent?.station?.favorites != false) {
            if (currentEvent?.station?.favorites == true)
                viewBinding.panel.stopButton.setImageResource(R.drawable.ic_panel_heart_selected)

        } else {
            viewBinding.panel.stopButton.setImageResource(R.drawable.ic_panel_heart_un_selected)
        }
    }

    /**
     * Picks the toolbar timer icon from isSleepTimerActive.
     */
    fun updateTimerIcon() {
        if (isSleepTimerActive()) {
            viewBinding.toolbar.menu.findItem(R.id.toolbar_timer).apply {
                setIcon(R.drawable.ic_timer_selected)
            }
        } else {
            viewBinding.toolbar.menu.findItem(R.id.toolbar_timer).apply {
                setIcon(R.drawable.ic_timer)
            }
        }
    }

    /**
     * Builds fresh LayoutParams with ScrollingViewBehavior so the content stays below the
     * AppBarLayout. When the panel is visible, a 184-pixel bottom margin leaves room for it.
     */
    fun setPanelVisible(visible: Boolean) {
        val params = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.WRAP_CONTENT
        )
        val behavior = AppBarLayout.ScrollingViewBehavior()
        params.behavior = behavior
        if (visible) {
            params.setMargins(0, 0, 0, 184)
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        viewBinding.containerInRecView.layoutParams = params
    }

    /**
     * Not sticky, so only sleep-timer posts made between onStart and onStop arrive here.
     */
    @Subscribe
    fun onTimerEvent(event: SleepTimerEvent) {
        updateTimerIcon()
    }
}
