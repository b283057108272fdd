/*
 * Renders a ScrollView's content into a bitmap, recompresses it, and writes it as an image. On
 * Android 10 and above it goes through MediaStore; on older versions it goes to a folder under
 * external storage. save is the public entry point: it stores the callback in a field, then runs
 * getBitmapByView, compressImage and saveBitmap in that order on the calling thread. The callback
 * receives a success flag and an optional message, and each save call replaces the previous
 * callback.
 */
package com.easy.easyedit.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.ScrollView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class ScreenUtils {
    /**
     * Set by save and read by saveBitmap; when it is null, results are not reported.
     */
    private var callback: ((Boolean, String?)->Unit)? = null

    private fun compressImage(bitmap: Bitmap): Bitmap {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)  //质量压缩方法，把压缩后的数据存放到baos
        var options = 100
        // The first pass recompresses at 100, and later passes use 90, 80 and so on down to 20.
        // The loop stops once the size is at most 1024 whole KB, or when options reaches 10.
        while (baos.toByteArray().size / 1024 > 1024 && options > 10) {  //循环判断如果压缩后图片是否大于1024kb,大于继续压缩
            baos.reset()  //重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)  //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10  //每次都减少10
        }
        val input = ByteArrayInputStream(baos.toByteArray())  //把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(input, null, null)!!  //把ByteArrayInputStream数据生成图片
    }

    /**
     * 根据View生成Bitmap
     */
    private fun getBitmapByView(view: ScrollView): Bitmap {
        // 测量内部高度
        var h = 0
        // The height is the sum of the direct children's heights. Painting each child white also
        // changes the view as it is shown.
        for (i in 0 until view.childCount) {
            h += view.getChildAt(i).height
            view.getChildAt(i).setBackgroundColor(Color.WHITE)
        }
        // 生成一个宽度同scrollView相匹配的bitmap
        val bitmap = Bitmap.createBitmap(view.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 插入文件至MediaStore并获取输出流，仅限Android10及以上
     */
    private fun insertFileIntoMediaStore(context: Context, fileName: String): OutputStream? {
        // saveBitmap only calls this on Q and above, so this check acts as a guard.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null
        }
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.TITLE, fileName)
        }
        // If the insert fails, it returns a null Uri, which yields a null stream.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.let {
            resolver.openOutputStream(it)
        }
    }

    private fun saveBitmap(context: Context, bitmap: Bitmap, path: String) {
        val savePath : String
        var filePic: File? = null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            savePath = Environment.getExternalStorageDirectory().path + "/Download/Easy写作/screen"
        } else {
            try {
                // Android Q使用MediaStore API
                val outputStream = insertFileIntoMediaStore(context, path)
                // A null stream, from an older SDK or a failed insert, skips the write and is
                // reported as a failure.
                outputStream?.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                callback?.invoke(outputStream != null, null)
            } catch (e: Exception) {
                writeError(context, stackString(e))
                callback?.invoke(false, "导出失败")
            }
            // This return keeps the Q path out of the file code below, where savePath is never
            // assigned.
            return
        }

        val dirFile = File(savePath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        var fos: FileOutputStream? = null
        try {
            // path is used as the file name; an existing file is deleted first so that
            // createNewFile can succeed.
            filePic = File("${dirFile.path}/$path")
            if (filePic.exists()) {
                if (!filePic.delete()) {
                    callback?.invoke(false, "file is exist, delete failed!")
                    return
                }
            }
            val created = filePic.createNewFile()
            if(!created){
                callback?.invoke(false, "create file failed, please check your permission setting!")
                return
            }
            fos = FileOutputStream(filePic)
            // This path writes PNG, where the quality value has no effect; the MediaStore path
            // writes JPEG.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                fos.flush()
            }
            callback?.invoke(true, null)
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.invoke(false, "failed, please check your permission setting!")
        } finally {
            // Runs in finally, so the stream is closed even after an IOException.
            fos?.close()
        }
    }

    /**
     * The view must already be laid out: Bitmap.createBitmap throws if its width or its summed
     * child height is zero.
     */
    fun save(scrollView: ScrollView, path: String, callback: ((Boolean, String?)->Unit)? = null){
        this.callback = callback
        val context = scrollView.context
        val bitmap = getBitmapByView(scrollView)
        saveBitmap(context, compressImage(bitmap), path)
    }


}
