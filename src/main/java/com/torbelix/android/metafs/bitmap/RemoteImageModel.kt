package com.torbelix.android.metafs.bitmap

/** A remote image, fetched over the network by [RemoteImageLoader]. */
class RemoteImageModel(path: String) : TentaImageModel(SupportedType.SOMETHING_ELSE_REMOTE, path)
