package common

import androidx.fragment.app.Fragment

/**
 * The map screen that is resumed now, which the timetable's route chips draw on.
 */
object ActiveScreen {
    var current: Fragment? = null
}
