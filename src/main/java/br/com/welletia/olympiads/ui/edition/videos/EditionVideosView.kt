/*
 * Shows an edition's videos one per page in a ViewPager, with a title, a back button,
 * previous/next buttons and an offline banner. The edition comes from the launching Intent, and
 * its video list feeds an EditionVideosAdapter built on the activity's fragment manager.
 * Previous/next clicks go to the presenter, which calls back goToPreviousQuestion or
 * goToNextQuestion, and those move the pager and refresh the buttons. The presenter is attached in
 * onCreate after the layout is set and detached in onDestroy.
 */
package br.com.welletia.olympiads.ui.edition.videos

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.base.view.BaseView
import br.com.welletia.olympiads.ui.edition.videos.adapter.EditionVideosAdapter
import br.com.welletia.olympiads.ui.models.PEdition
import br.com.welletia.olympiads.ui.util.makeGone
import br.com.welletia.olympiads.ui.util.makeVisible

import kotlinx.android.synthetic.main.view_edition_videos.*

import org.koin.android.ext.android.inject

class EditionVideosView : BaseView(), EditionVideosContract.View {

    /**
     * The result is null if the extra is missing or is not a PEdition. The title then gets null
     * arguments and the pager gets an empty list.
     */
    private val edition: PEdition? by lazy {
        intent.getParcelableExtra<Parcelable>("editionKey") as? PEdition
    }
    private val presenter by inject<EditionVideosContract.Presenter>()
    private val videosAdapter: EditionVideosAdapter by lazy { EditionVideosAdapter(supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupView, because the synthetic view properties look
        // their views up in it.
        setContentView(R.layout.view_edition_videos)
        presenter.attachView(this)
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showDeviceIsOffline() {
        super.showDeviceIsOffline()
        // The safe call skips the banner when the synthetic lookup returns no view.
        txtEditionVideosConnectivity?.apply {
            setBackgroundColor(ContextCompat.getColor(this@EditionVideosView, R.color.red))
            text = getString(R.string.error_no_connection_advice)
            makeVisible()
        }
    }

    override fun hideDeviceIsOffline() {
        super.hideDeviceIsOffline()
        txtEditionVideosConnectivity?.makeGone()
    }

    override fun goToPreviousQuestion() {
        viewPagerEditionVideos.previous()
        updateView()
    }

    override fun goToNextQuestion() {
        // This asks the pager to move right, as the arrow key would, and then refreshes the button
        // states.
        viewPagerEditionVideos.next()
        updateView()
    }

    private fun setupView() {
        imgEditionVideosBack.setOnClickListener { onBackPressed() }
        txtEditionVideosTitle.text = getString(R.string.edition_title, edition?.description, edition?.year)
        viewPagerEditionVideos.apply {
            adapter = videosAdapter.apply { setData(edition?.videos ?: emptyList()) }
            // A swipe changes the page without the buttons, so the buttons follow every page change.
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = updateView()
            })
        }
        txtEditionVideosBackward.setOnClickListener {
            presenter.onPreviousQuestion()
        }
        txtEditionVideosForward.setOnClickListener { presenter.onNextQuestion() }
        updateView()
    }

    private fun updateView() {
        // At an edge, the button that would step past the edge is dimmed to 0.3 alpha and
        // disabled. The first-page check comes first, so a single page counts as first.
        when {
            viewPagerEditionVideos.isFirstItem() -> {
                txtEditionVideosBackward.setupVisibility(0.3f, false)
                txtEditionVideosForward.setupVisibility(1.0f, true)
            }
            viewPagerEditionVideos.isLastItem() -> {
                txtEditionVideosBackward.setupVisibility(1.0f, true)
                txtEditionVideosForward.setupVisibility(0.3f, false)
            }
            else -> {
                txtEditionVideosBackward.setupVisibility(1.0f, true)
                txtEditionVideosForward.setupVisibility(1.0f, true)
            }
        }
    }

    private fun ViewPager.previous() {
        arrowScroll(View.FOCUS_LEFT)
    }

    private fun ViewPager.next() {
        arrowScroll(View.FOCUS_RIGHT)
    }

    private fun ViewPager.isFirstItem() = currentItem == 0

    /**
     * Example: with 5 videos this is true only when currentItem is 4. With no adapter the
     * comparison is against null, so it is false.
     */
    private fun ViewPager.isLastItem() = currentItem == adapter?.count?.minus(1)

    /**
     * The button stays visible either way: only the alpha and the enabled state change.
     */
    private fun View.setupVisibility(visibility: Float, enabled: Boolean) {
        alpha = visibility
        isEnabled = enabled
    }
}
