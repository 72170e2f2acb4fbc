/*
 * Gets an APK file, either by copying a bundled asset into the app's external downloads directory
 * or by downloading it, reports progress to a callback, and then opens the system package
 * installer on the file. install chooses the path from InstallSource, and both paths end in
 * launchInstaller. launchInstaller builds an ACTION_VIEW intent that uses a content URI on API 24
 * and above and a file URI below that. For the asset copy, every listener call is posted to the
 * main dispatcher. For the download, events are passed through from DownloadTask, and the
 * installer starts once Completed arrives. isTapProviderInstalled checks PackageManager for one
 * fixed package.
 */
package apk.install

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import app.download.DownloadTask
import app.download.DownloadTask.DownloadEvent
import app.download.downloadTaskStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder

class ApkProvider(private val context: Context) {

    enum class InstallSource {
        ASSET, CDN
    }

    /**
     * Returns at once because the work runs in GlobalScope, so the caller learns the outcome only
     * through listener; cpocName is used both as the asset path and as the file name inside the
     * downloads directory.
     */
    fun install(from: InstallSource, cpocName: String, listener: (DownloadEvent) -> Unit) {
        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString()
        val destination = downloadDir + "/" + cpocName
        when (from) {
            InstallSource.ASSET -> {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        launch(Dispatchers.Main) {
                            listener(DownloadEvent.Started.INSTANCE)
                        }
                        val reader = context.assets.open(cpocName)
                        val writer = FileOutputStream(destination)
                        var progress = 0L
                        val buffer = ByteArray(1024)
                        // The byte count that the stream reports as available before reading
                        // starts is used as the total for the percentage.
                        val total = reader.available()
                        var read : Int
                        while(reader.read(buffer).also { read = it } != -1){
                            progress += read
                            // The multiply is done on Long before the divide, so small fractions
                            // are not cut to zero; for example, a total of 2048 and progress of
                            // 1024 gives 50.
                            val progressPercentage = (progress * 100 / total).toInt()
                            // Only multiples of 5 are sent, and a value can be sent more than once
                            // or skipped; with 1024-byte reads of a 10000-byte asset, 10, 20, 30
                            // and 40 are sent, then 5120 gives 51 and is skipped.
                            if(progressPercentage % 5 == 0){
                                launch(Dispatchers.Main){
                                    listener(DownloadEvent.Progress(progressPercentage))
                                }
                            }
                            writer.write(buffer, 0, read)
                        }
                        writer.flush()
                        writer.close()
                        reader.close()
                        // Completed reaches the listener before the installer is started, and both
                        // happen on the main thread.
                        launch(Dispatchers.Main) {
                            val file = File(destination)
                            listener(DownloadEvent.Completed(file))
                            launchInstaller(file)
                        }
                    } catch (e: Exception) {
                        launch(Dispatchers.Main) {
                            listener(DownloadEvent.Failed(e))
                        }
                    }
                }

            }

            InstallSource.CDN -> {
                // URLEncoder uses form encoding and turns spaces into "+", so they are changed to
                // %20 for a URL path; "a b.apk" becomes "a%20b.apk".
                val cpocNameEncoded = URLEncoder.encode(cpocName, "UTF-8")
                val downloadUrl = "https://cdn.example/" + cpocNameEncoded.replace("+", "%20")
                // Wraps the caller's listener so that every event still reaches it, and the
                // installer is started right after Completed has been delivered.
                val downloadListener : (DownloadEvent) -> Unit = {
                    listener(it)
                    if(it is DownloadEvent.Completed){
                        launchInstaller(it.file)
                    }
                }
                val task = DownloadTask(
                    downloadUrl,
                    downloadDir,
                    downloadListener)
                GlobalScope.launch(Dispatchers.IO) {
                    downloadTaskStart(task)
                }
            }
        }
    }

    /**
     * From Android N on, passing a file URI to another app throws, so the file is shared through a
     * FileProvider; the authority packageName + ".provider" must match a provider declared in the
     * manifest.
     */
    fun launchInstaller(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        var flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                file
            )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // Grants read and write access on the URI to every activity that can handle the
            // intent, so whichever installer opens it can read the file.
            val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                context.grantUriPermission(
                    resolveInfo.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            uri = Uri.fromFile(file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        // This assignment replaces every flag set on the intent so far; FLAG_ACTIVITY_NEW_TASK is
        // needed because context may not be an Activity.
        intent.flags = flags
        context.startActivity(intent)
    }

    /**
     * Returns true only when both lookups succeed; NameNotFoundException gives false, and any
     * other exception goes to the caller.
     */
    fun isTapProviderInstalled(listener: (DownloadEvent) -> Unit = {}): Boolean {
        return try {
            val packageInfo = context.packageManager.getApplicationInfo("com.smartpesa.cpoc", PackageManager.GET_META_DATA)
            context.packageManager.getPackageInfo(packageInfo.packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
