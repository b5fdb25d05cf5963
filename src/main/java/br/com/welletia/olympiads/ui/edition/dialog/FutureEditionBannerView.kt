/*
 * Shows a full-screen dialog that holds a banner image loaded from a URL and a close button.
 * newInstance puts the URL into the fragment arguments, and it is read lazily on first use. A
 * close click goes to the presenter, which calls back dismissDialog to close the dialog. The
 * presenter is attached once the view exists and detached when the view is destroyed, so clicks
 * only reach it while it is attached.
 */
package br.com.welletia.olympiads.ui.edition.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.dialog.BaseDialog
import br.com.welletia.olympiads.ui.util.loadImgFromUrl

import org.koin.android.ext.android.inject

class FutureEditionBannerView : BaseDialog(), FutureEditionBannerContract.View {

    /**
     * This is null when the arguments or the key are absent, and in that case setupView leaves the
     * banner image unloaded.
     */
    private val coverUrl by lazy {
        arguments?.getString(FUTURE_EDITION_VIDEO_COVER_URL_KEY)
    }
    private val presenter by inject<FutureEditionBannerContract.Presenter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate because the style has to be set before the dialog and its view are
        // built.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_future_edition_banner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun dismissDialog(goToPlayStore: Boolean) {
        dismiss()
    }

    private fun setupView() {
        // Here the fragment's view is already set, because this runs from onViewCreated. The !!
        // throws if the layout lacks this id.
        view?.findViewById<ImageView>(R.id.imgFutureEditionClose)!!.setOnClickListener {
            presenter.onDismissDialog(false)
        }
        coverUrl?.apply {
            view?.findViewById<ImageView>(R.id.imgFutureEditionBanner)!!
                .loadImgFromUrl(this, R.color.storm_gray)
        }
    }

    companion object {

        private const val FUTURE_EDITION_VIDEO_COVER_URL_KEY = "futureEditionBannerKey"

        /**
         * The URL goes into the arguments, not a field, so that the standard fragment argument
         * Bundle carries it.
         */
        fun newInstance(coverUrl: String): FutureEditionBannerView {
            return FutureEditionBannerView().apply {
                val args = Bundle()
                args.putString(FUTURE_EDITION_VIDEO_COVER_URL_KEY, coverUrl)
                arguments = args
            }
        }
    }
}
