package com.torbelix.android.metafs.bitmap

/** A favicon stored in the favicons MetaFS. */
class FaviconModel(path: String) : TentaImageModel(SupportedType.FAVICON, path)
