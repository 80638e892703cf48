package common.utils

import app.placeholder.SleepTimerEvent
import io.valnolix.radio.kg.App
import org.greenrobot.eventbus.EventBus

/** The sleep timer's deadline: the absolute time in ms that TimerFragment stores under "SLEEP_TIMER"; 0 when off. */
private fun sleepTimerDeadline(): Long = App.prefsStore?.getLong("SLEEP_TIMER") ?: 0L

fun isSleepTimerActive(): Boolean = sleepTimerDeadline() > System.currentTimeMillis()

/** Milliseconds left until the deadline. */
fun getSleepTimerRemaining(): Long = sleepTimerDeadline() - System.currentTimeMillis()

/** Turns the timer off and posts SleepTimerEvent, so PlayerService drops its countdown and the toolbar icon follows. */
fun clearSleepTimer() {
    App.prefsStore?.putLong("SLEEP_TIMER", 0L)
    EventBus.getDefault().post(SleepTimerEvent())
}
