package app.navigation2

/**
 * Marks a destination that is shown without the bottom navigation bar.
 */
interface BottomBarHidden
