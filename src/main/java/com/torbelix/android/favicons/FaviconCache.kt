package com.torbelix.android.favicons

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.WorkerThread
import androidx.appcompat.widget.AppCompatImageView

interface FaviconCache {

    /**
     * Fetches a bitmap for the given path.
     *
     * @param context The context.
     * @param path The path to the cached icon.
     * @return The fetched bitmap or *null*.
     */
    @WorkerThread
    fun get(context: Context, path: String?): Bitmap?

    /**
     * @param context The context.
     * @param path The path to the cached icon.
     * @return A PNG byte array corresponding of the bitmap at the given path or *null*.
     */
    @WorkerThread
    fun getPngBytes(context: Context, path: String?): ByteArray?

    /**
     * Loads an image in the given view, or a corresponding fallback icon.
     *
     * @param address The url for which the image is cached.
     * @param title The title of the website, used for the fallback char icon.
     * @param iconPath The path where the icon is cached.
     * @param iconView The view where the bitmap goes in.
     * @param inverted Loads dynamic background inverted.
     * @param sizes The sizes for using the view as placeholder.
     */
    fun load(
        address: String?, title: String?, iconPath: String?, iconView: AppCompatImageView, inverted: Boolean,
        vararg sizes: Int
    )

    /**
     * Loads an image of the given size in a callback bitmap, or a corresponding fallback icon.
     *
     * @param context The context for using a placeholder.
     * @param address The url for which the image is cached.
     * @param title The title of the website, used for the fallback char icon.
     * @param iconPath The path where the icon is cached.
     * @param inverted Loads dynamic background inverted.
     * @param setBitmap Callback in which the loaded icon goes.
     * @param sizes The sizes for using the view as placeholder.
     */
    fun load(
        context: Context, address: String?, title: String?, iconPath: String?, inverted: Boolean, setBitmap: (Bitmap) -> Unit,
        vararg sizes: Int
    )

    /**
     * Loads a fallback icon in the given view.
     *
     * @param address The url for which the image is cached.
     * @param title The title of the website, used for the fallback char icon.
     * @param iconView The view where the bitmap goes in.
     * @param inverted Loads dynamic background inverted.
     * @param sizes The sizes for using the view as placeholder.
     */
    fun loadFallback(address: String?, title: String?, iconView: AppCompatImageView, inverted: Boolean, vararg sizes: Int)

    /**
     * Loads a fallback icon in the given callback bitmap.
     *
     * @param address The url for which the image is cached.
     * @param title The title of the website, used for the fallback char icon.
     * @param context The context for using a placeholder.
     * @param inverted Loads dynamic background inverted.
     * @param setBitmap Callback in which the loaded icon goes.
     * @param sizes The sizes for using the view as placeholder.
     */
    fun loadFallback(address: String?, title: String?, context: Context, inverted: Boolean, setBitmap: (Bitmap) -> Unit, vararg sizes: Int)

    /**
     * Loads a fallback icon for the given char, size and optional background inversion.
     *
     * @param context The context.
     * @param iconChar The character.
     * @param inverted If the background should be inverted.
     * @param size The size.
     * @return The fallback generated [Bitmap].
     */
    fun getGenerated(
        context: Context,
        iconChar: String,
        inverted: Boolean,
        size: Int
    ): Bitmap

    /**
     * Stores favicons to the internal storage.
     *
     * @param favicons The list of favicons.
     * @param context The context.
     */
    fun cacheFavicons(favicons: List<FaviconEntity>?, context: Context)

}
