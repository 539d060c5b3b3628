/*
 * A search box built from an inflated layout, whose single EditText feeds one shared stream of
 * text changes. One subscriber to that stream toggles the clear icon at once, and another trims
 * the text, waits for typing to pause, then reports it to searchListener as a suggestion query, or
 * as onClear when it is blank. The IME search key, focus changes and the clear icon report to the
 * same listener. setText writes text without starting the suggestion path by raising ignoreWatch
 * around the write.
 */
package com.quarizo.feature.search.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.feature.home.R
import com.quarizo.feature.search.view.observale.RxTextView
import com.quarizo.libbase.utils.RxTransformers
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * @Description: 搜索框
 */
class SearchInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var observable: Observable<CharSequence>? = null
    /**
     * True only while setText writes the field, so that the filter in searchAssociative drops the
     * change the write emits.
     */
    private var ignoreWatch = false

    /**
     * Hint text, used as the query when the search key is pressed on an empty or blank field.
     */
    private var hotWord = ""

    private var disposableGroup: CompositeDisposable? = null


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val etSearchInput: EditText
        AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.view_search_input, this)
        etSearchInput = findViewById(R.id.etSearchInput)
        // share() lets handleClearState and searchAssociative use one text watcher, and both must
        // subscribe after this line because they start from this value.
        observable = RxTextView.textChanges(etSearchInput).share()
        handleClearState()
        searchAssociative()
        findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            doClear()
        }
        findViewById<EditText>(R.id.etSearchInput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                var searchText = findViewById<EditText>(R.id.etSearchInput).text.toString().trim()
                // A blank field searches the hot word instead. If that is also empty, search
                // returns without calling the listener.
                if (searchText.isEmpty()) {
                    searchText = hotWord
                }
                search(searchText)
            }
            // Returning false leaves the action to the EditText's default handling as well.
            false
        }
        findViewById<EditText>(R.id.etSearchInput).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                KeyboardUtils.showSoftInput(view)
            }
            searchListener?.let {
                var searchText = findViewById<EditText>(R.id.etSearchInput).text.toString().trim()
                it.onFocusChanged(hasFocus, searchText)
            }
        }
    }

    /**
     * 处理搜索框清空样式
     */
    private fun handleClearState() {
        observable?.subscribe {
            val clearView = findViewById<ImageView>(R.id.ivClear)
            // This checks the untrimmed text, so a field holding only spaces shows the clear icon
            // while searchAssociative reports onClear.
            clearView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }?.addDispose()
    }

    /**
     * 搜索处理
     */
    private fun search(text: String) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        searchListener?.onSearch(text)
    }

    /**
     * 联想搜索
     */
    private fun searchAssociative() {
        // The filter runs at the moment text changes, before the debounce, which is why setting
        // ignoreWatch around the write in setText is enough.
        observable?.filter { !ignoreWatch }?.map {
            it.trim()
        }?.switchMap {
            // Debounce example: if "a" and then "ab" are typed within 200 ms, only "ab" reaches
            // the listener, 200 ms after the last key.
            Observable.just(it)
        }?.debounce(TIME_OUT, TimeUnit.MILLISECONDS)?.compose(RxTransformers.observableSchedulers())?.subscribe({
            if (it.isEmpty()) {
                searchListener?.onClear()
            } else {
                searchListener?.onAssociative(it.toString())
            }
        }, {})?.addDispose()
    }

    /**
     * 设置热词展示
     */
    fun setHotWord(word: String) {
        var etSearchInput = findViewById<EditText>(R.id.etSearchInput)
        etSearchInput?.let {
            it.hint = word
            hotWord = word
        }
    }

    var searchListener: OnSearchClickListener? = null

    /**
     * 设置输入框文字（不触发联想搜索）
     */
    fun setText(text: String) {
        val etSearchInput = findViewById<EditText>(R.id.etSearchInput)
        etSearchInput?.let {
            val currentInput = it.text.toString()

            // Equal text returns from setText itself, since let is inline, and focus is left
            // unchanged.
            if (currentInput == text) {
                return
            }
            ignoreWatch = true
            it.setText(text)
            ignoreWatch = false
            it.clearFocus()
        }
    }


    /**
     * 获取文字
     */
    fun getText(): String {
        val etSearchInput = findViewById<EditText>(R.id.etSearchInput)
        return etSearchInput.text.toString()
    }

    /**
     * 获取焦点
     */
    fun requestInputFocus() {
        // Gaining focus later runs the focus listener, which shows the keyboard and reports
        // onFocusChanged.
        findViewById<EditText>(R.id.etSearchInput).postDelayed({
            findViewById<EditText>(R.id.etSearchInput).requestFocus()
        }, 200)
    }

    /**
     * 清除操作
     */
    private fun doClear() {
        val etSearchInput = findViewById<EditText>(R.id.etSearchInput)
        // Clearing is not guarded by ignoreWatch, so the empty text passes the debounce and the
        // listener receives onClear.
        etSearchInput.text.clear()
        requestInputFocus()
        val clearView = findViewById<ImageView>(R.id.ivClear)
        clearView.visibility = View.GONE
        KeyboardUtils.showSoftInput(this)
    }

    /**
     * 添加订阅
     */
    fun Disposable.addDispose() {
        disposableGroup?.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposableGroup?.dispose()
    }

    interface OnSearchClickListener {
        fun onAssociative(text: String)

        fun onSearch(searchText: String)

        fun onFocusChanged(hasFocus: Boolean, text: String)

        fun onClear()
    }

    companion object {
        private const val TIME_OUT = 200L
    }

}
