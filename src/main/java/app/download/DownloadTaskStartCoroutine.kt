/*
 * Downloads the task's address into a file under the task's path and reports each stage to the
 * task's listener. Every event is posted with launch(Dispatchers.Main), so the listener runs on
 * the main dispatcher while the copy loop keeps reading in the caller's context. The events come
 * in order: Started, then zero or more Progress, then either Completed with the saved file or
 * Failed with the caught exception.
 */
package app.download

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

@Suppress("NestedBlockDepth")
internal suspend fun CoroutineScope.downloadTaskStart(task: DownloadTask) {
    try {
        launch(Dispatchers.Main) {
            DownloadTask.getListener(task).invoke(DownloadTask.DownloadEvent.Started.INSTANCE)
        }
        val sslContext: SSLContext = SSLContext.getInstance("SSL")
        // null trust managers: the platform's trust store verifies the server's certificate.
        sslContext.init(null, null, SecureRandom())
        val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
        HttpURLConnection.setFollowRedirects(true)
        HttpsURLConnection.setFollowRedirects(true)
        val url = URL(DownloadTask.getAddress(task))
        val urlConnection = url.openConnection() as HttpURLConnection
        // Only this connection uses the context; the process-wide default factory is left as it is.
        (urlConnection as? HttpsURLConnection)?.sslSocketFactory = sslSocketFactory
        urlConnection.setRequestProperty("DEVICE", Build.ID)
        // Asking for identity encoding keeps the body uncompressed, so the byte counts read below
        // line up with contentLength.
        urlConnection.setRequestProperty("Accept-Encoding", "identity")
        urlConnection.connectTimeout = 60000
        urlConnection.readTimeout = 60000
        urlConnection.doInput = true
        urlConnection.connect()
        // this will be useful so that you can show a typical 0-100% progress bar
        val lengthOfFile = urlConnection.contentLength
        // download the file
        val input = BufferedInputStream(urlConnection.inputStream)
        val fileName = DownloadTask.getPath(task) + "/" + File(URI(DownloadTask.getAddress(task)).path).name
        val output = FileOutputStream(fileName)
        val data = ByteArray(1024)
        var total: Long = 0
        var count: Int
        // Each read returns up to 1024 bytes, and only count of them are written.
        while (input.read(data).also { count = it } != -1) {
            total += count.toLong()
            // publishing the progress....
            if (lengthOfFile > 0) {
                // total is a Long, so total * 100 cannot overflow an Int; for example, 512 of 2048
                // bytes gives 25.
                val progress = (total * 100 / lengthOfFile).toInt()
                launch(Dispatchers.Main) {
                    DownloadTask.getListener(task).invoke(DownloadTask.DownloadEvent.Progress(progress))
                }
            }
            output.write(data, 0, count)
        }
        output.flush()
        output.close()
        input.close()
        // Completed is posted only after the streams are closed, so the file is fully written when
        // the listener receives it.
        launch(Dispatchers.Main) {
            DownloadTask.getListener(task).invoke(DownloadTask.DownloadEvent.Completed(File(fileName)))
        }
    } catch (exc: Exception) {
        exc.printStackTrace()
        launch(Dispatchers.Main) {
            DownloadTask.getListener(task).invoke(DownloadTask.DownloadEvent.Failed(exc))
        }
    }
}
