// Stand-in for the rxpagination library (me.porge.rxpagination), which no registry serves: only the
// members the app calls. A scroll listener asks for pages; a paginated source loads them one after
// another and ends after a page shorter than the page size.
package me.porge.rxpagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** A request for the next page of [pageSize] rows. */
class PaginationCommand(val pageSize: Int)

/** Asks for the first page at once, and for the next one when the list is scrolled to its last item. */
class PaginationScrollListener(private val perPage: Int) : RecyclerView.OnScrollListener() {

    private val commands = BehaviorSubject.createDefault(PaginationCommand(perPage))

    val commandObservable: Observable<PaginationCommand> = commands

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
            commands.onNext(PaginationCommand(perPage))
        }
    }
}

/** Loads page 1, 2, ... of [load] on each command (none while one loads) and emits each page's rows. */
class PaginatedSource<T>(private val load: (page: Int, pageSize: Int) -> Single<List<T>>) {

    fun asObservable(commands: Observable<PaginationCommand>): Observable<List<T>> = Observable.defer {
        val page = AtomicInteger(1)
        val loading = AtomicBoolean(false)
        commands.filter { loading.compareAndSet(false, true) }
            .concatMap { command ->
                load(page.getAndIncrement(), command.pageSize)
                    .doFinally { loading.set(false) }
                    .map { rows -> rows to command.pageSize }
                    .toObservable()
            }
            .takeUntil { (rows, pageSize) -> rows.size < pageSize }
            .map { (rows, _) -> rows }
    }
}
