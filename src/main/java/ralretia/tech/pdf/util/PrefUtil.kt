/*
 * Keeps settings and one-time flags in one private preferences file, looked up from the given
 * context on every call. Writes go through apply, which returns before the disk write while later
 * reads already see the new value. Each one-time flag pairs a getter, whose default is the
 * untouched state, with a setter that stores the other value. No setter here restores the default.
 */
package ralretia.tech.pdf.util

import android.content.Context

/**
 * The app's saved settings and one-time flags.
 */
object PrefUtil {
    /**
     * getSharedPreferences returns the same cached object for a name within a process, so the
     * repeated lookup opens no new file.
     */
    private fun pref(context: Context) = context.getSharedPreferences("pdf_reader_pref", Context.MODE_PRIVATE)
    private fun getBoolean(context: Context, key: String, default: Boolean) = pref(context).getBoolean(key, default)
    private fun putBoolean(context: Context, key: String, value: Boolean) = pref(context).edit().putBoolean(key, value).apply()
    private fun getInt(context: Context, key: String, default: Int) = pref(context).getInt(key, default)
    private fun putInt(context: Context, key: String, value: Int) = pref(context).edit().putInt(key, value).apply()

    // true until the privacy policy has been accepted
    fun checkF0(context: Context) = getBoolean(context, "f0", true)
    /**
     * f0 defaults to true; once setF0 writes false, checkF0 stays false.
     */
    fun setF0(context: Context) = putBoolean(context, "f0", false)

    fun isFirst(context: Context) = getBoolean(context, "first", true)
    fun setFirst(context: Context) = putBoolean(context, "first", false)

    // 0 = list, 1 = two-column grid, 2 = three-column grid
    fun getViewAs(context: Context) = getInt(context, "view_as", 0)
    /**
     * Any Int is stored as given; the 0 to 2 range in the comment above is not checked here.
     */
    fun setViewAs(context: Context, viewAs: Int) = putInt(context, "view_as", viewAs)

    // 0 = name, 1 = size, 2 = date
    fun getSortBy(context: Context) = getInt(context, "sort_by", 2)
    fun setSortBy(context: Context, sortBy: Int) = putInt(context, "sort_by", sortBy)

    /**
     * Defaults when nothing is saved: page_by_page false, vertical_scroll true, keep_light false.
     */
    fun getIsPageByPage(context: Context) = getBoolean(context, "page_by_page", false)
    fun setIsPageByPage(context: Context, isPageByPage: Boolean) = putBoolean(context, "page_by_page", isPageByPage)
    fun getIsVerticalScroll(context: Context) = getBoolean(context, "vertical_scroll", true)
    fun setIsVerticalScroll(context: Context, isVerticalScroll: Boolean) = putBoolean(context, "vertical_scroll", isVerticalScroll)
    fun getKeepLight(context: Context) = getBoolean(context, "keep_light", false)
    fun setKeepLight(context: Context, keepLight: Boolean) = putBoolean(context, "keep_light", keepLight)

    /**
     * Unlike the first-time flags, show_hot_new starts false and its setter stores true.
     */
    fun checkShowHotNew(context: Context) = getBoolean(context, "show_hot_new", false)
    fun setShowHotNew(context: Context) = putBoolean(context, "show_hot_new", true)
    fun isFirstGotoReadScreen(context: Context) = getBoolean(context, "first_read_screen", true)
    fun setFirstGotoReadScreen(context: Context) = putBoolean(context, "first_read_screen", false)
    fun isFirstUsePrintFunction(context: Context) = getBoolean(context, "first_print", true)
    fun setFirstUsePrintFunction(context: Context) = putBoolean(context, "first_print", false)
    fun isNotShowDialogInstructionAgain(context: Context) = getBoolean(context, "not_show_instruction", false)
    fun setNotShowDialogInstructionAgain(context: Context) = putBoolean(context, "not_show_instruction", true)

    fun isRated(context: Context) = getBoolean(context, "rated", false)
    fun setRated(context: Context) = putBoolean(context, "rated", true)
    fun isFeedback(context: Context) = getBoolean(context, "feedback", false)

    /**
     * A missing key yields the empty default; the elvis makes the result a non-null String.
     */
    fun getTimeShowIapNoel(context: Context) = pref(context).getString("time_show_iap_noel", "") ?: ""

    /**
     * Reads, then writes the count plus one: unset gives 1, and a stored 4 gives 5.
     */
    fun addOpenedPdfCount(context: Context) = putInt(context, "opened_pdf_count", getInt(context, "opened_pdf_count", 0) + 1)

    // 1 = premium, -1 = not premium
    fun setPremium(context: Context, premium: Int) = putInt(context, "premium", premium)

    // the remove-ads offer's countdown and the moment it started
    fun getCountDown(context: Context) = getBoolean(context, "count_down", false)
    fun setCountdown(context: Context, countDown: Boolean) = putBoolean(context, "count_down", countDown)
    /**
     * Each part of the start moment is its own key, defaulting to 0 and written by its own apply,
     * so a reader sees only the parts saved so far.
     */
    fun getYear(context: Context) = getInt(context, "year", 0)
    fun setYear(context: Context, year: Int) = putInt(context, "year", year)
    fun getMonth(context: Context) = getInt(context, "month", 0)
    fun setMonth(context: Context, month: Int) = putInt(context, "month", month)
    fun getDay(context: Context) = getInt(context, "day", 0)
    fun setDay(context: Context, day: Int) = putInt(context, "day", day)
    fun getHour(context: Context) = getInt(context, "hour", 0)
    fun setHour(context: Context, hour: Int) = putInt(context, "hour", hour)
    fun getMinute(context: Context) = getInt(context, "minute", 0)
    fun setMinute(context: Context, minute: Int) = putInt(context, "minute", minute)
    fun getSeconds(context: Context) = getInt(context, "seconds", 0)
    fun setSeconds(context: Context, seconds: Int) = putInt(context, "seconds", seconds)
}
