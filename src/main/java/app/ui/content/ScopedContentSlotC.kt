package app.ui.content

class ScopedContentSlotC(
    val content: (c0.m1_2, n0.j_2, Int) -> Unit,
    val scope: c0.m1_2,
    val scopeFlags: Int,
    val flags: Int
) : (n0.j_2, Int) -> Unit {

    override operator fun invoke(composer: n0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.w()
        } else {
            // Adds bits 10 to 12 of flags, shifted into the 0x70 field.
            content(scope, composer, (scopeFlags and 0xe) or ((flags shr 6) and 0x70))
        }
    }
}
