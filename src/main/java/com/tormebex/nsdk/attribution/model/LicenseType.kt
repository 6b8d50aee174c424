/*
 * Maps each license kind to the raw resource that holds its attribution template, so a template
 * can be chosen by enum constant.
 */
package com.tormebex.nsdk.attribution.model

import androidx.annotation.RawRes
import who.whsportsbookitaly.R

enum class LicenseType(@RawRes internal val templateResId: Int) {
    AGPL3(R.raw.attribution_template_agpl3),
    APACHE(R.raw.attribution_template_apache),
    BSD2(R.raw.attribution_template_bsd2),
    BSD3(R.raw.attribution_template_bsd3),
    CC0(R.raw.attribution_template_cc0),
    CC_BY(R.raw.attribution_template_cc_by),
    CC_BY_NC(R.raw.attribution_template_cc_by_nc),
    CC_BY_NC_ND(R.raw.attribution_template_cc_by_nc_nd),
    CC_BY_NC_SA(R.raw.attribution_template_cc_by_nc_sa),
    CC_BY_ND(R.raw.attribution_template_cc_by_nd),
    CC_BY_SA(R.raw.attribution_template_cc_by_sa),
    CDDL(R.raw.attribution_template_cddl),
    EPL(R.raw.attribution_template_epl),
    GPL2(R.raw.attribution_template_gpl2),
    GPL3(R.raw.attribution_template_gpl3),
    ISC(R.raw.attribution_template_isc),
    LGPL(R.raw.attribution_template_lgpl),
    MIT(R.raw.attribution_template_mit),
    MPL(R.raw.attribution_template_mpl),
    X11(R.raw.attribution_template_x11),
    ZLIB(R.raw.attribution_template_zlib)
}
