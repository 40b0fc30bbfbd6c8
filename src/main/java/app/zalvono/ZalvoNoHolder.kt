package app.zalvono

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.BackgraoundRemoverClass

/** The background remover whose brush the colour picker's OK recolours. */
class ZalvoNoHolder(val zalvoNo: BackgraoundRemoverClass)
