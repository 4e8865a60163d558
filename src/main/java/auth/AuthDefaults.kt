package auth

/**
 * Uses the same "reviewer-mode" text as AuthMode.ReviewerMode.reference.
 */
object AuthDefaults {
    // Completed profile used for reviewer mode
    val DEFAULT = CollectBankIdResult(
        "",
        CollectBankIdResult.Status.COMPLETE,
        null,
        "reviewer-mode",
        "reviewer-mode",
        "reviewer-mode",
        "reviewer-mode",
    )
}
