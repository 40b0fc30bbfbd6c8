/*
 * Process-wide holder of the picker grid adapter, set anew by each picker's onCreate.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker

/** Holds the picker's gallery adapter, which GalleryImageLoader fills. */
object PhotoPicker {
    @JvmField
    var galleryAdapter: GalleryAdapter? = null
}
