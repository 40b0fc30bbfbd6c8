/*
 * Wraps one image Uri; as a data class, two instances are equal when their Uris are equal.
 */
package models

import android.net.Uri

data class AlbumImage(val uri: Uri)
