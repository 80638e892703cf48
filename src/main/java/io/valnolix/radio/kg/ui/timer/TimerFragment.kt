package io.valnolix.radio.kg.ui.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import io.valnolix.radio.kg.App
import io.valnolix.radio.kg.R
import app.binding.TimerDialogBinding
import app.fragment.ViewBindingFragment
import app.placeholder.SleepTimerEvent
import common.utils.clearSleepTimer
import common.utils.isSleepTimerActive
import common.utils.getSleepTimerRemaining
import io.valnolix.radio.kg.util.showView
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class TimerFragment : ViewBindingFragment<TimerDialogBinding>(), AdapterView.OnItemClickListener {
    override fun bindView(view: View): TimerDialogBinding = TimerDialogBinding.bind(view)
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): TimerDialogBinding
            = TimerDialogBinding.bind(inflater.inflate(R.layout.fragment_timer, container, false))

    override fun onNavigationReady() {
        val items = requireActivity().resources.getStringArray(R.array.timer_values).toList()
        val adapter = ArrayAdapter(requireContext(), R.layout.timer_list_item, items)
        binding.times.adapter = adapter
        binding.times.onItemClickListener = this
        setTimer()

        // Clicking the tumbler clears the sleep timer
        binding.tumbler.setOnClickListener {
            clearSleepTimer()
            // Re-sync so the switch ends up unchecked and disabled and the label hidden.
            setTimer()
        }
        // When cancel button was clicked
        binding.cancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    // Syncs the switch and the remaining-time label with the sleep timer state
    fun setTimer() {
        // While the timer is active this reposts itself every 500 ms. The inactive branch posts
        // nothing, which ends the refresh loop.
        if (isSleepTimerActive()) {
            binding.tumbler.isChecked = true
            binding.tumbler.isEnabled = true

            // Show remaining time below
            val ml = getSleepTimerRemaining() / 1000
            // Minutes are not wrapped into hours: 125 seconds shows "02:05", and 90 minutes left
            // shows "90:00".
            val timer = "${String.format("%02d", ml / 60)}:${String.format("%02d", ml % 60)}"
            binding.remains.text = timer
            binding.remains.showView()

            // And set refresh event for label
            binding.remains.postDelayed(::setTimer, 500)
        } else {
            // Should change state to unchecked and set switch disabled
            binding.tumbler.isChecked = false
            binding.tumbler.isEnabled = false
            binding.remains.visibility = View.INVISIBLE
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions map to 15-minute steps: position 0 gives 15 minutes and position 3 gives 60,
        // so the timer_values order must follow that step.
        val time = 15 * (position + 1)
        val now = System.currentTimeMillis()
        val delay = TimeUnit.MINUTES.toMillis(time.toLong())
        val finish = now + delay

        // Stores an absolute wall-clock deadline in milliseconds rather than a duration. Nothing
        // is saved when App.prefsStore is null.
        App.prefsStore?.putLong("SLEEP_TIMER", finish)

        // Announces the new deadline on the default EventBus.
        EventBus.getDefault().post(SleepTimerEvent())

        setTimer()
    }

}
