package app.banner

import com.urbanairship.iam.banner.c_2

/**
 * Recomputed on each access, so it reflects the timer at read time.
 */
val c_2.runTime: Long get() = timer.elapsed


fun c_2.setRootWindowInsets() {
    this.a()
}
