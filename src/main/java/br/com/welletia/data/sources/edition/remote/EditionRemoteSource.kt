/*
 * Loads active and future editions from editionApi and turns each response into a DEdition list by
 * calling get() on it and passing the result to editionMapper.transform. It also downloads an
 * edition certificate. The body from editionDownloadApi is written to a PDF in the public
 * Downloads directory. The file is then announced to the media scanner, both by broadcast and
 * through a MediaScannerConnection, and its file name is emitted. The download stream is cut to
 * its first item by firstOrError, so it yields one file name or one error.
 */
package br.com.welletia.data.sources.edition.remote

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import br.com.welletia.data.entities.exam.DEdition
import br.com.welletia.data.sources.edition.EditionApi
import br.com.welletia.data.sources.edition.EditionDownloadApi
import br.com.welletia.data.sources.edition.remote.mappers.DEditionMapper
import io.reactivex.Observable
import io.reactivex.Single
import okio.buffer
import okio.sink
import java.io.File
import java.util.concurrent.TimeUnit

class EditionRemoteSource(
        private val context: Context,
        private val editionApi: EditionApi,
        private val editionDownloadApi: EditionDownloadApi,
        private val editionMapper: DEditionMapper) : IEditionRemoteSource {

    override fun loadActiveEditions(ssoToken: String, uid: String, client: String): Single<List<DEdition>> {
        return editionApi.getActiveEditions(ssoToken, uid, client)
                .map { t -> t.get() }
                .map(editionMapper::transform)
    }

    override fun loadFutureEditions(ssoToken: String, uid: String, client: String): Single<List<DEdition>> {
        return editionApi.getFutureEditions(ssoToken, uid, client)
                .map { t -> t.get() }
                .map(editionMapper::transform)
    }

    /**
     * Errors from writing or scanning reach the subscriber through onError. The two-minute timeout
     * covers only the inner write-and-scan work, not the request that produces the body. An empty
     * response stream ends in an error from firstOrError.
     */
    override fun downloadCertificates(ssoToken: String, uid: String, client: String, editionId: Int): Single<String> {
        return editionDownloadApi
                .downloadCertificates(
                        token = ssoToken,
                        uid = uid,
                        client = client,
                        editionId = editionId)
                .flatMap { itBody ->
                    Observable.create<String> { subscriber ->
                        try {
                            // For uid "42", client "app" and editionId 7 the name is
                            // certificate_42_app_7.pdf. Repeating a download with the same values
                            // writes to the same file and replaces its earlier contents.
                            val filename = "certificate_${uid}_${client}_${editionId}.pdf"
                            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

                            val file = File(path, filename)

                            // writeAll drains the whole response body and close flushes the
                            // buffer, so the PDF is complete on disk before any scan starts. Both
                            // the body and the file are closed even when the copy fails.
                            itBody.use { body ->
                                file.sink().buffer().use { sink -> sink.writeAll(body.source()) }
                            }

                            val uri = Uri.fromFile(file)
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = uri
                            context.sendBroadcast(intent)
                            val connection = MediaScannerConnection(context, null)
                            connection.connect()

                            while (!connection.isConnected) {
                                // Aguardar processando comunicação com mediascanner
                            }

                            connection.scanFile(file.absolutePath, null)
                            connection.disconnect()
                            // Only the bare file name is emitted, not the absolute path, so
                            // callers must look the file up under Downloads.
                            subscriber.onNext(filename)
                            subscriber.onComplete()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            subscriber.onError(exception)
                        }
                    }.timeout(2, TimeUnit.MINUTES)
                }.firstOrError()
    }
}
