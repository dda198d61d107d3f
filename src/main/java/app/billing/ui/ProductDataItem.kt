/*
 * Holds a row's layout id, used as view type, and its optional product.
 */
package app.billing.ui

import app.bridge.MediaItem

data class ProductDataItem(val type: Int, val product: MediaItem?)
