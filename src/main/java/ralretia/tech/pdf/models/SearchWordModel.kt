package ralretia.tech.pdf.models

import android.graphics.RectF

/** One search hit: its page and its box on that page. */
class SearchWordModel(val page: Int, val rect: RectF)
