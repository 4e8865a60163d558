package app.customerservice

import androidx.activity.f0_2
import androidx.appcompat.widget.p_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import androidx.fragment.app.d1_2
import app.ui.content.addLargeSpacer
import app.ui.content.addSpacer
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import ea.StringResources
import kn.ScreenScope
import mq.ErrorMessage
import n0.Composer
import n0.p3_2
import n0.q2_2
import s1.t_2

/**
 * Body of the customer service screen. `changed` holds the screen's flags, and only its
 * onOpenExternalUrl bits are passed on to the two sections.
 */
class CustomerServiceContent(
    val changed: Int,
    val onOpenExternalUrl: (ErrorMessage) -> Unit,
) : Function3<ScreenScope, Composer, Int, Unit> {

    override fun invoke(screenScope: ScreenScope, composer: Composer, _this: Int) {
        // Scrollable column with 16dp spacing between its children
        val columnModifier = f0_2.S1(Modifier, com.google.gson.internal.b_2.l(composer))
        // The same 16dp is reused as the top padding of the "visit us online" header, so the gap
        // above it is larger than between the other items.
        val spacing = 16f
        val arrangement = c0.d_2.h_2(spacing, false, null)
        composer.e(-483455358)
        val measurePolicy = c0.q_2.a(arrangement, z0.a_2.a_3.m, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.E()
        val localMap = composer.y()
        val constructor = u1.f_2.a_2.b_4
        val skippableContent = t_2.a(columnModifier)
        // Throws NullPointerException instead of emitting the column when composer.u() is not an
        // n0.d_2.
        if (composer.u() !is n0.d_2<*>) {
            hk.h0_2.K()
            throw NullPointerException()
        }
        composer.s()
        if (composer.m()) {
            composer.B(constructor)
        } else {
            composer.z()
        }
        p3_2.b(composer, measurePolicy, u1.f_2.a_2.f_4)
        p3_2.b(composer, localMap, u1.f_2.a_2.e_4)
        val setCompositeKeyHash = u1.f_2.a_2.i
        // The key hash is written on the first pass, and afterwards only when it differs from the
        // stored value.
        if (composer.m() || composer.f() != compositeKeyHash) {
            p_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        d1_2.d(0, skippableContent, q2_2<Any?>(composer), composer, 2058660585)
        addSpacer(composer, 0)

        val talkToUs = StringResources.stringResource(R.string.customer_service_header_talk_to_us, composer)
        val talkToUsStyle = composer.n(AppTypography.localTypography).h3
        val talkToUsColor = composer.n(AppColorsLocal).textPrimary
        l0.i6_2.b(
            talkToUs, null, talkToUsColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            talkToUsStyle, composer, 0, 0, 65530
        )
        // Keeps bits 1-3, the onOpenExternalUrl flags, which both sections take as their first
        // parameter. Example: dirty 0x94 gives 0x4.
        val sectionChanged = changed and 0xe
        CustomerServiceSection.Content(onOpenExternalUrl, null, composer, sectionChanged, 2)

        val visitUsOnline = StringResources.stringResource(R.string.customer_service_header_visit_us_online, composer)
        val visitUsOnlineStyle = composer.n(AppTypography.localTypography).h3
        val visitUsOnlineColor = composer.n(AppColorsLocal).textPrimary
        l0.i6_2.b(
            visitUsOnline, androidx.compose.foundation.layout.f_2.j(Modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
            visitUsOnlineColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            visitUsOnlineStyle, composer, 48, 0, 65528
        )
        CustomerServiceSection2.RenderSection(onOpenExternalUrl, null, composer, sectionChanged, 2)

        // Weighted spacer pushing the version text to the bottom
        val weight = 1.0f
        // A negated comparison also rejects NaN as well as zero and negatives. A non-positive
        // weight throws instead of laying out.
        if (!(weight > 0.0)) {
            throw IllegalArgumentException(
                androidx.appcompat.widget.h0_2.e("invalid weight ", weight, "; must be greater than zero").toString()
            )
        }
        // Clamped so an infinite weight becomes Float.MAX_VALUE. With fill set to true, the spacer
        // takes all the leftover height.
        androidx.appcompat.widget.q_2.j(
            LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
            composer
        )

        // The version is a fixed literal passed as the only format argument, so it does not follow
        // the installed build.
        val appVersion = StringResources.formattedStringResource(
            R.string.profile_settings_label_app_version,
            arrayOf<Any?>("6.4.893"),
            composer
        )
        val appVersionStyle = composer.n(AppTypography.localTypography).h4
        val appVersionColor = composer.n(AppColorsLocal).textMuted
        // The 42dp top padding keeps the version text apart from the content above it, even when
        // the spacer gets no height.
        l0.i6_2.b(
            appVersion, androidx.compose.foundation.layout.f_2.j(Modifier, 0.0f, 42f, 0.0f, 0.0f, 13),
            appVersionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            appVersionStyle, composer, 48, 0, 65528
        )
        addLargeSpacer(composer, 0)
        composer.H()
        composer.I()
        composer.H()
        composer.H()
    }
}
