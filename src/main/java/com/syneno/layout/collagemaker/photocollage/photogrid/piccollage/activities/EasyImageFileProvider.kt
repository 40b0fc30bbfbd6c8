/*
 * Subclasses FileProvider without adding behavior, giving the app its own provider class.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import androidx.core.content.FileProvider

class EasyImageFileProvider : FileProvider()
