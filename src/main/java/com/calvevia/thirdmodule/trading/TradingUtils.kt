/*
 * Picks a trading image from the gallery or the camera in two steps. The select methods only
 * request permissions under the PHOTOPRESS or CAMERAPRESS codes, and the start methods launch the
 * picker or the camera under PHOTO or CAMERA. For the camera, a MediaStore entry is created first
 * and its Uri is returned. getFilePath turns that Uri, or a picked one, into a file path.
 */
package com.calvevia.thirdmodule.trading

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.calvevia.thirdmodule.JHSdkFunction
import org.json.JSONArray
import java.io.File

/**
 * 交易行选图：权限申请、相机、相册、Uri 转路径
 */
object TradingUtils {

    // 读图片的存储权限
    private val storagePermission: String
        get() = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * 申请相册权限，结果回到 JHSdkFunction.tradingPermissionsResult
     */
    @JvmStatic
    fun selectFromPhotoAlbum(activity: Activity) {
        activity.requestPermissions(arrayOf(storagePermission), JHSdkFunction.PHOTOPRESS)
    }

    /**
     * 申请相机和存储权限，结果回到 JHSdkFunction.tradingPermissionsResult（在那里记下照片 Uri）
     */
    @JvmStatic
    fun selectFromCamera(activity: Activity) {
        activity.requestPermissions(arrayOf(Manifest.permission.CAMERA, storagePermission), JHSdkFunction.CAMERAPRESS)
    }

    /**
     * 打开相机，照片存入相册
     * @return 照片 Uri，拍完后由 getFilePath 转成路径
     */
    @JvmStatic
    fun startSelectFromCamera(activity: Activity): Uri? {
        val values = ContentValues()
        // The millisecond timestamp gives each capture its own name, of the form
        // trading_<millis>.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "trading_${System.currentTimeMillis()}.jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // The row is inserted before launching so the camera writes straight into it. If
        // MediaStore refuses the insert, null is returned and the camera never opens.
        val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activity.startActivityForResult(intent, JHSdkFunction.CAMERA)
        return uri
    }

    /**
     * 打开相册选图
     */
    @JvmStatic
    fun startSelectFromPhotoAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        activity.startActivityForResult(intent, JHSdkFunction.PHOTO)
    }

    /**
     * Uri 转文件路径：file Uri 直接取路径，content Uri 取 _data，取不到时复制到缓存目录
     */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if ("file" == uri.scheme) return uri.path
        // Content Uris are first asked for the _data column. A missing column (index -1), an empty
        // cursor or an empty value falls through to copying.
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            val index = it.getColumnIndex(MediaStore.Images.Media.DATA)
            if (it.moveToFirst() && index >= 0 && !it.getString(index).isNullOrEmpty()) return it.getString(index)
        }
        // The fallback copies the stream into the app cache under a fresh timestamped name, so
        // each such call leaves a new file there. A null stream yields null.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, "trading_${System.currentTimeMillis()}.jpg")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }

    /**
     * JSONArray 转 String 数组
     */
    @JvmStatic
    fun JSONArray2Array(array: JSONArray): Array<String> {
        // The result has the same length as the JSON array, and element i comes from getString(i).
        return Array(array.length()) { array.getString(it) }
    }
}
