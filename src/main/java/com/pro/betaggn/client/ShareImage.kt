package com.pro.betaggn.client

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View

// A card's picture for sharing: getScreenBitmap draws the view as it shows now, getImageUri saves
// that picture as a PNG in the shared images and gives its content Uri for a share intent.

fun getScreenBitmap(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

fun getImageUri(context: Context, bitmap: Bitmap): Uri {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".png")
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    context.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return uri
}
