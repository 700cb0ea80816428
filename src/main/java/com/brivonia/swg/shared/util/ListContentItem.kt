/*
 * Requires implementers to report, through isContent, whether they count as content.
 */
package com.brivonia.swg.shared.util

interface ListContentItem {
    val isContent: Boolean
}
