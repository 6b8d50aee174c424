/*
 * Extensions exposing a BannerView's elapsed timer value and applying its root window insets.
 */
package app.banner

import com.urbanairship.iam.banner.BannerView

val BannerView.runTime: Long get() = timer.elapsed


fun BannerView.setRootWindowInsets() {
    this.applyRootWindowInsets()
}
