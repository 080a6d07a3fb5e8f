/*
 * Injectable wrapper that decodes an image stream into a Bitmap with BitmapFactory.
 */
package com.fenvevo.base.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import javax.inject.Inject

class BitmapUtils @Inject constructor() {
  fun decodeStream(inputStream: InputStream): Bitmap {
    return BitmapFactory.decodeStream(inputStream)
  }
}
