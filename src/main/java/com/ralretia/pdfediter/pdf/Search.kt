/*
 * Finds a query string in the text of every page of a MuPDF document and reports each match with
 * the rectangles that cover it. search runs on a background dispatcher and normalizes the query
 * once with standardizedString. It then calls searchPage page by page, posting each page's matches
 * and the running list to the main thread, and ends with a final callback. searchPage walks text
 * blocks, lines and characters and compares them to the query through checkChar, which lowercases
 * and then folds with mapChar. Whitespace runs collapse to one and isSkipChar marks are dropped on
 * both the query and the page text, so both are normalized the same way.
 */
package com.ralretia.pdfediter.pdf

import android.graphics.RectF
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Search(val core: MuPDFCore) {
    fun search(
        search: String,
        onPageSuccess: (pageIndex: Int, pageList: List<SearchModel>, list: List<SearchModel>) -> Unit,
        onSuccess: (List<SearchModel>) -> Unit
    ) {
        // A new scope is created on each call and no Job is returned, so the caller receives
        // results only through the two callbacks.
        CoroutineScope(Dispatchers.Default).launch {
            val standardizedString = standardizedString(search)
            val countPages: Int = core.countPages()
            val listSearch: MutableList<SearchModel> = ArrayList()
            for (i in 0 until countPages) {
                // Passing the running count keeps SearchModel.index unique across the whole
                // document: if page 0 yields 2 matches and page 1 yields 3, page 1's indexes are
                // 2, 3 and 4.
                val listSearchIndex = searchPage(i, listSearch.size, standardizedString)
                listSearch.addAll(listSearchIndex)
                withContext(Dispatchers.Main) {
                    // The same mutable listSearch instance is passed on every call and to
                    // onSuccess, and it keeps growing after each callback returns.
                    onPageSuccess(i, listSearchIndex, listSearch)
                }
            }

            withContext(Dispatchers.Main) {
                onSuccess.invoke(listSearch)
            }
        }
    }

    data class SearchModel(
        var index: Int,
        var pageIndex: Int,
        var listQuad: List<RectF>
    )

    /**
     * size is the index given to the first match on this page. A null text block result or an
     * empty query gives an empty list.
     */
    fun searchPage(page: Int, size: Int, search: String): List<SearchModel> {
        var size = size
        val results = ArrayList<SearchModel>()
        val blocks = core.getTextBlock(page) ?: return results
        val listCharSearch = search.toList()
        if (listCharSearch.isEmpty()) return results
        var listQuad: MutableList<RectF> = ArrayList()
        var rectChar = createDefaultRect()
        /**
         * isSpace is not reset between lines or blocks, so a leading whitespace on a line is
         * skipped when the previous line ended in whitespace.
         */
        var isSpace = 0
        var indexSearch = 0
        for (block in blocks) {
            for (line in block.lines) {
                // Each line starts a fresh rectangle, so a match that spans lines collects one
                // rectangle per line in listQuad.
                rectChar = createDefaultRect()
                for (char in line.chars) {

                    // Only the first whitespace of a run reaches the comparison, mirroring how
                    // standardizedString collapses the query.
                    if (Character.isWhitespace(char.c)) {
                        if (isSpace != 0) {
                            continue
                        } else {
                            isSpace++
                        }
                    } else {
                        isSpace = 0
                    }

                    if (isSkipChar(char.c)) {
                        continue
                    }

                    // Trace for the query "ab" over "aab": the first a advances indexSearch to 1.
                    // The second a mismatches, is retried as a new start and sets it to 1 again.
                    // The b then completes the match.
                    if (checkChar(char.c, getCode(listCharSearch[indexSearch]))) {
                        if (checkDefaultRect(rectChar)) {
                            rectChar.set(char.quad.toRect().toRectF())
                        } else {
                            insertRect(rectChar, char.quad.toRect().toRectF())
                        }
                        indexSearch++
                    } else {
                        // A mismatch restarts the match from the first query character; the
                        // current character is retried as a new start.
                        listQuad.clear()
                        rectChar = createDefaultRect()
                        indexSearch = 0
                        if (checkChar(char.c, getCode(listCharSearch[0]))) {
                            rectChar.set(char.quad.toRect().toRectF())
                            indexSearch++
                        }
                    }

                    // On a full match the current rectangle is closed and a new quad list is
                    // started, so each match keeps its own list.
                    if (indexSearch == listCharSearch.size) {
                        listQuad.add(rectChar)
                        results.add(SearchModel(size, page, listQuad))
                        listQuad = ArrayList()
                        size++
                        rectChar = createDefaultRect()
                        indexSearch = 0
                    }
                }
                // A partial match still open at the end of a line keeps this line's rectangle so
                // the match can continue on the next line; a later mismatch clears it.
                if (!checkDefaultRect(rectChar)) {
                    listQuad.add(rectChar)
                }
            }
        }
        return results
    }

    /**
     * Grows rectA in place to the union of both rectangles; for example (10,5,20,15) joined with
     * (18,4,30,16) becomes (10,4,30,16).
     */
    private fun insertRect(rectA: RectF, rectB: RectF) {
        if (rectA.left > rectB.left) {
            rectA.left = rectB.left
        }
        if (rectA.right < rectB.right) {
            rectA.right = rectB.right
        }
        if (rectA.top > rectB.top) {
            rectA.top = rectB.top
        }
        if (rectA.bottom < rectB.bottom) {
            rectA.bottom = rectB.bottom
        }
    }

    /**
     * A negative left identifies the sentinel from createDefaultRect, meaning no character has
     * been added yet.
     */
    private fun checkDefaultRect(rect: RectF): Boolean {
        return rect.left < 0
    }

    private fun createDefaultRect(): RectF {
        return RectF(-1f, -1f, -1f, -1f)
    }

    /**
     * Both code points are lowercased before folding, so differences in case and in the listed
     * accents are ignored.
     */
    private fun checkChar(a: Int, b: Int): Boolean {
        val charA = mapChar(Character.toLowerCase(a))
        val charB = mapChar(Character.toLowerCase(b))
        return charA == charB
    }

    /**
     * The query is not lowercased here, because checkChar lowercases both sides at compare time.
     */
    fun standardizedString(text: String): String {
        val newText = StringBuilder()
        var isSpace = 0

        for (char in text) {
            if (Character.isWhitespace(char)) {
                if (isSpace != 0) {
                    continue
                } else {
                    isSpace++
                }
            } else isSpace = 0

            if (isSkipChar(getCode(char))) {
                continue
            }
            newText.append(mapChar(getCode(char)).toChar())
        }
        Log.d("zzee", "standardizedString: ${newText}")
        return newText.toString()
    }

    // Combining diacritical marks (grave, acute, tilde, hook above, dot below)
    private fun isSkipChar(c: Int): Boolean {
        return (c == 768 || c == 769 || c == 771 || c == 777 || c == 803)
    }

    // Folds accented letters to their base lowercase letter
    private fun mapChar(c: Int): Int {
        return when (c) {
            192, 193, 194, 195, 224, 225, 226, 227, 258, 259,
            7840, 7841, 7842, 7843, 7844, 7845, 7846, 7847, 7848, 7849,
            7850, 7851, 7852, 7853, 7854, 7855, 7856, 7857, 7858, 7859,
            7860, 7861, 7862, 7863
            -> 'a'.code

            200, 201, 202, 232, 233, 234,
            7864, 7865, 7866, 7867, 7868, 7869, 7870, 7871, 7872, 7873,
            7874, 7875, 7876, 7877, 7878, 7879,
            -> 'e'.code

            204, 205, 236, 237, 296, 297,
            7880, 7881, 7882, 7883,
            -> 'i'.code

            210, 211, 212, 213, 242, 243, 244, 245, 416, 417,
            7884, 7885, 7886, 7887, 7888, 7889, 7890, 7891, 7892, 7893,
            7894, 7895, 7896, 7897, 7898, 7899, 7900, 7901, 7902, 7903,
            7904, 7905, 7906, 7907
            -> 'o'.code

            217, 218, 249, 250, 360, 361, 431, 432,
            7908, 7909, 7910, 7911, 7912, 7913, 7914, 7915, 7916, 7917,
            7918, 7919, 7920, 7921
            -> 'u'.code

            272, 273 -> 'd'.code

            else -> c
        }
    }

}
