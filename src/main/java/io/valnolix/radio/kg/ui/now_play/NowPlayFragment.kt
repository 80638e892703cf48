/*
 * Works through four entry points. onViewReady wires the buttons, the volume controller and the
 * ad. onStart registers with EventBus, the volume controller and the poller, and onStop undoes all
 * three. onEvent redraws from each PlayerEvent and, since the subscription is sticky, runs with
 * the last event as soon as onStart registers. volumeController and networkRequestQueue are
 * lateinit and set in onViewReady, which must therefore run before onStart reads them.
 */
package io.valnolix.radio.kg.ui.now_play

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.NowPlayingBinding
import app.fragment.ViewModelBindingFragment
import app.placeholder.PlayerEvent
import app.ui.nowplay.FlipViewAnimator
import app.ui.nowplay.MetadataPoller
import app.ui.nowplay.NavigateUpClickListener
import app.ui.nowplay.NowPlayViewModel
import app.ui.nowplay.NullStationObserver
import app.ui.nowplay.PlayerClickListener
import app.ui.nowplay.TitleUpdater
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.cast.framework.CastContext
import com.google.android.playback.playStation
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.R
import io.valnolix.radio.kg.helpers.SeekBarCastVolumeController
import io.valnolix.radio.kg.service.PlayerService
import io.valnolix.radio.kg.util.loadImage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CastVolumeClickListener
import unnamed.PlayPauseClickListener
import unnamed.SkipTrackClickListener

/**
 * The now-playing screen: the station of the sticky PlayerEvent, its song title polled every 10 s, play/pause,
 * previous/next, the volume bar, and the logo card that flips to the ad once it has loaded.
 */
class NowPlayFragment : ViewModelBindingFragment<NowPlayViewModel, NowPlayingBinding>() {

    companion object {
        /**
         * Gives static, Java-callable access to the fragment's viewBinding.
         */
        @JvmStatic
        fun getBinding(fragment: NowPlayFragment): NowPlayingBinding = fragment.viewBinding
    }

    val viewModel by viewModel<NowPlayViewModel>()

    @JvmField
    var lastEvent: PlayerEvent? = null
    lateinit var networkRequestQueue: RequestQueue
    lateinit var volumeController: SeekBarCastVolumeController
    /**
     * Main looper, so the poller's runs happen on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val metadataPoller = MetadataPoller(this, handler)

    override fun bindView(view: View): NowPlayingBinding = NowPlayingBinding.bind(view)

    /**
     * attachToRoot is false because the fragment manager attaches the view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NowPlayingBinding =
        NowPlayingBinding.bind(inflater.inflate(R.layout.fragment_now_play, container, false))

    override fun onViewReady() {
        networkRequestQueue = Volley.newRequestQueue(requireContext())
        // No cast session yet, so the bar starts on the device's music volume; onEvent swaps it
        // when casting.
        volumeController = SeekBarCastVolumeController(viewBinding.volumeBar, requireContext(), null)
        viewBinding.arrowBack.setOnClickListener(NavigateUpClickListener(this))
        viewBinding.actionNext.setOnClickListener(SkipTrackClickListener.NEXT)
        viewBinding.actionPrevious.setOnClickListener(SkipTrackClickListener.PREV)
        viewBinding.volumeOn.setOnClickListener(CastVolumeClickListener(0, this))
        viewBinding.volumeOff.setOnClickListener(CastVolumeClickListener(1, this))
        viewModel.stationInfo.observe(viewLifecycleOwner, NullStationObserver.INSTANCE)
        // Run once, synchronously, when the view is ready.
        TitleUpdater(this).run()

        val adView = AdView(requireContext())
        // Added full-size to the container; the listener receives this ad's load events.
        viewBinding.container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adView.setAdListener(FlipViewAnimator(this))
        adView.loadAd(AdRequest.Builder().build())
    }

    /** The row tap only stored the playlist and position: their station is played here, unless it already plays. */
    override fun onNavigationReady() {
        // An empty playlist or an out-of-range position gives null, and nothing is played.
        val station = PlayerService.playList.getOrNull(PlayerService.currentPosition) ?: return
        // Reopening the screen for the playing station does not restart it; with no current
        // station the right side is null, so a station with an id is played.
        if (station.id != PlayerService.currentStation?.id) {
            playStation(requireContext(), station)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sticky delivery means onEvent runs here with the last event, before the volume
        // controller is registered below.
        EventBus.getDefault().register(this)
        volumeController.register()
        handler.post(metadataPoller)
    }

    override fun onStop() {
        super.onStop()
        // Drops any pending poller run so nothing updates the stopped view.
        handler.removeCallbacks(metadataPoller)
        volumeController.unregister()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerEvent) {
        lastEvent = event
        event.station?.let { station ->
            viewBinding.stationTitle.text = station.title[App.prefsStore?.getLocale()]
            viewBinding.stationNumber.text = station.stationNumber
            viewBinding.logo.loadImage(station.logo["little"])
            // Safe to set value directly because the subscription delivers on the main thread.
            viewModel.station.value = station
        }
        // Buffering shows the progress bar and the button pauses; playing offers pause, paused offers play.
        viewBinding.progressBar.visibility = if (event.playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        when {
            // This case must come before the next, which would also match a buffering event with
            // action 1.
            event.action == 1 && event.playbackState == Player.STATE_BUFFERING -> {
                viewBinding.actionPlayPause.setImageResource(R.drawable.ic_big_pause)
                viewBinding.actionPlayPause.setOnClickListener(PlayerClickListener.INSTANCE)
            }
            event.action == 1 -> {
                viewBinding.actionPlayPause.setImageResource(R.drawable.ic_big_pause)
                viewBinding.actionPlayPause.setOnClickListener(PlayPauseClickListener(0, this))
            }
            else -> {
                viewBinding.actionPlayPause.setImageResource(R.drawable.ic_big_play)
                viewBinding.actionPlayPause.setOnClickListener(PlayPauseClickListener(1, this))
            }
        }
        // While casting the bar follows the cast device's volume, otherwise the device's music volume.
        if (event.casting != volumeController.isCasting) {
            // The old controller is unregistered before being replaced, so only one listens at a
            // time.
            volumeController.unregister()
            // currentCastSession may be null even while casting; the new controller then uses
            // music volume and reports not casting, so the next event rebuilds it again.
            val castSession = if (event.casting) CastContext.getSharedInstance(requireContext()).sessionManager.currentCastSession else null
            // The new controller installs itself as the bar's change listener, replacing the old
            // one.
            volumeController = SeekBarCastVolumeController(viewBinding.volumeBar, requireContext(), castSession)
            volumeController.register()
        }
    }
}
