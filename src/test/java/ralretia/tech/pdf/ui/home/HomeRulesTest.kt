/*
 * Checks four list comparators against one three-file sample, then runs
 * PdfDocumentRepository.syncDocuments against an in-memory Room database that each sync test
 * builds for itself and closes at its end. The doc helper gives every document the path /s/<name>,
 * which the second test later looks up through the DAO. The sync tests read back through the DAO
 * rather than the repository, so they see the stored rows, including generated ids and the
 * favourite and recent flags.
 */
package ralretia.tech.pdf.ui.home

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.models.mapper.PdfDocumentMapper
import ralretia.tech.pdf.persistence.AppDatabase
import ralretia.tech.pdf.repositories.PdfDocumentRepository

/** The rules under the lists: their sort orders, and how a scan of the disk updates the cache. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    /**
     * opened is stored as lastModifiedDate and defaults to created; size defaults to 1, so sizes
     * differ only where a test sets them.
     */
    private fun doc(name: String, size: Long = 1, created: Long = 0, opened: Long = created) =
        ProPdfDocument(name = name, uri = "/s/$name", size = size, createdDate = created, lastModifiedDate = opened)

    @Test
    fun sortsByNameIgnoringCaseBiggestFirstAndNewestFirst() {
        // Each key gives a different order: by name a, b, C once case is ignored; by size 9 > 5 >
        // 1; by created date 30 > 20 > 10; by last opened 90 > 50 > 10.
        val list = listOf(doc("b.pdf", 5, 20, 90), doc("C.pdf", 9, 30, 10), doc("a.pdf", 1, 10, 50))
        fun order(c: Comparator<ProPdfDocument>) = list.sortedWith(c).map { it.name }
        assertEquals(listOf("a.pdf", "b.pdf", "C.pdf"), order(SortByNameComparator))
        assertEquals(listOf("C.pdf", "b.pdf", "a.pdf"), order(SortBySizeComparator))
        assertEquals(listOf("C.pdf", "b.pdf", "a.pdf"), order(SortByDateComparator)) // file date
        assertEquals(listOf("b.pdf", "a.pdf", "C.pdf"), order(ProPdfDocumentDateComparator)) // last opened
    }

    @Test
    fun syncInsertsNewFilesUpdatesKnownOnesKeepingTheirMarksAndDropsGoneOnes() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val dao = db.proPdfDao()
        val repository = PdfDocumentRepository(PdfDocumentMapper(), dao)
        // The first sync runs on an empty table, so both files are new and each must get its own
        // non-empty id.
        repository.syncDocuments(listOf(doc("a.pdf", created = 100), doc("b.pdf")))
        val first = dao.getAllDocuments().associateBy { it.name }
        assertEquals(setOf("a.pdf", "b.pdf"), first.keys)
        assertTrue(first.values.all { it.id.isNotEmpty() } && first["a.pdf"]!!.id != first["b.pdf"]!!.id)
        val a = PdfDocumentMapper().mapFromEntity(first["a.pdf"]!!)
        repository.addFavourite(a)
        repository.addRecently(a)
        // This is read after the favourite and recent calls, so the check below compares against
        // whatever those calls stored, and the next sync must not overwrite it.
        val opened = dao.getPdfByUri("/s/a.pdf")!!.lastModifiedDate

        // In the second scan a has a new size and date, b has gone and c is new.
        repository.syncDocuments(listOf(doc("a.pdf", size = 7, created = 200), doc("c.pdf")))
        val second = dao.getAllDocuments().associateBy { it.name }
        assertEquals(setOf("a.pdf", "c.pdf"), second.keys)
        with(second["a.pdf"]!!) {
            // a keeps its id, takes the scan's size (7) and date (200), and keeps its last-opened
            // time and both flags (1 each).
            assertEquals(listOf(a.id, 7L, 200L, opened, 1, 1), listOf(id, size, createdDate, lastModifiedDate, isFavorite, isRecently))
        }
        db.close()
    }

    @Test
    fun syncKeepsFilesWhoseNamesDifferOnlyByCaseOrByAnUnderscore() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val repository = PdfDocumentRepository(PdfDocumentMapper(), db.proPdfDao())
        // a.pdf and A.pdf differ only by case, and a_b.pdf would match axb.pdf as a SQL LIKE
        // pattern, where _ stands for any one character; all four must still be stored as separate
        // rows.
        repository.syncDocuments(listOf(doc("a.pdf"), doc("A.pdf"), doc("axb.pdf"), doc("a_b.pdf")))
        assertEquals(setOf("a.pdf", "A.pdf", "axb.pdf", "a_b.pdf"), db.proPdfDao().getAllDocuments().map { it.name }.toSet())
        db.close()
    }
}
