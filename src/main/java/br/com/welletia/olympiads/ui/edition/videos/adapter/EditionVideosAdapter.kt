/*
 * Feeds a view pager with one page per video: setData stores the list, getCount reports its size
 * and getItem builds an EditionVideoFragmentView from each entry's content.
 */
package br.com.welletia.olympiads.ui.edition.videos.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import br.com.welletia.olympiads.ui.edition.videos.fragment.EditionVideoFragmentView
import br.com.welletia.olympiads.ui.models.PVideo

class EditionVideosAdapter(supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager) {

    private var videos: List<PVideo> = emptyList()

    override fun getItem(position: Int): Fragment {

        // Out-of-range positions, including every position while the list is empty, get a blank
        // Fragment instead of an index exception.
        return if (count > 0 && position in 0 until count) {
            val question = videos[position]
            createViewForQuestion(question.content)
        } else {
            Fragment()
        }

    }

    override fun getCount(): Int {
        return videos.size
    }

    private fun createViewForQuestion(content: String): Fragment {

        return EditionVideoFragmentView.newInstance(content)

    }

    fun setData(videos: List<PVideo>) {
        this.videos = videos
    }

}
