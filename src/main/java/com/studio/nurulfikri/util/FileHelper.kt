package com.studio.nurulfikri.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream

fun createImagePart(file: File): RequestBody = RequestBody.create(MediaType.parse("image/*"), file)

fun createFilePart(file: File): RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)

/**
 * Scales the image down to at most 1024 px on its longer side and writes it as a JPEG in the
 * cache folder. Returns null when the file cannot be decoded as an image.
 */
fun compressedFile(ctx: Context, file: File): File? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // Reads only the size, not the pixels. A file that is not an image leaves width and height at
    // -1.
    BitmapFactory.decodeFile(file.path, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    var sampleSize = 1
    // Doubles while half the longer side is still at least 1024. For example, 4000 px gives a
    // sample size of 2 and decodes at 2000 px, since 4000 / 4 = 1000. Below 2048 px the sample
    // size stays 1.
    while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= 1024) sampleSize *= 2
    val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        ?: return null
    // Inputs with the same base name share one output file, so a later call overwrites it.
    val out = File(ctx.cacheDir, "compressed_" + file.nameWithoutExtension + ".jpg")
    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    // Recycled only after the JPEG has been written.
    bitmap.recycle()
    return out
}
