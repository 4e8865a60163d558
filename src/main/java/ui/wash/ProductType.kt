/*
 * Whether a bought wash is a single wash or a monthly subscription.
 */
package ui.wash

enum class ProductType { SINGLE, MONTHLY_SUBSCRIPTION }
