package com.torbelix.android.speeddial.main.data.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.torbelix.android.repo.main.dao.ICardsDao
import com.torbelix.android.repo.main.models.Bookmark
import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.livedata.SingleFireLiveData
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.util.Date
import com.torbelix.android.repo.main.models.SpeedDial as LegacySpeedDial
import com.torbelix.android.speeddial.main.data.model.SpeedDial

/**
 * CardsBridge's dao (HomeFragment, the card jobs) on the v53 schema: speed dials come from [cards], whose
 * rows keep no sort, so a dial's sort is its place in creation-time order; dynamic cards stay with [legacy].
 */
class LegacyCardsDao(private val cards: CardsDao, private val legacy: ICardsDao) : ICardsDao by legacy {

    private fun sorted(list: List<SpeedDial>, limit: Int = -1) =
        list.sorted().let { if (limit >= 0) it.take(limit) else it }.mapIndexed { sort, sd ->
            LegacySpeedDial(sd.id, sort, Bookmark(sd.id, 0, sd.url, sd.name, sd.faviconId, null, sd.faviconPath ?: sd.faviconUrl))
        }

    override fun loadSpeedDials(limit: Int): LiveData<List<LegacySpeedDial>> =
        cards.loadSpeedDials().map { sorted(it, limit) }.asLiveData()

    override fun getSpeedDial(id: Long): LegacySpeedDial? = sorted(cards.getSpeedDials()).firstOrNull { it.id == id }

    override fun loadSpeedDial(id: Long): LiveData<LegacySpeedDial?> =
        cards.loadSpeedDials().map { list -> sorted(list).firstOrNull { it.id == id } }.asLiveData()

    /** The moved dial takes the creation time of the place it lands on (made distinct); the dials in between shift by one. */
    override fun moveSpeedDial(from: Int, to: Int): SingleFireLiveData<List<LegacySpeedDial>> = later {
        val dials = cards.getSpeedDials().sorted().toMutableList()
        var last = Long.MIN_VALUE
        val times = dials.map { d -> maxOf(d.creationTime.time, last + 1).also { last = it } }
        dials.add(to, dials.removeAt(from))
        runBlocking {
            cards.update(dials.mapIndexed { i, d ->
                SpeedDialEntity(d.id, 1, Date(times[i]), d.name, d.url, d.faviconUrl, d.impressionUrl, d.faviconId)
            })
        }
    }

    override fun removeSpeedDial(speedDial: LegacySpeedDial): SingleFireLiveData<List<LegacySpeedDial>> = later {
        runBlocking { cards.delete(speedDial.id) }
    }

    private fun later(change: () -> Unit): SingleFireLiveData<List<LegacySpeedDial>> {
        val result = SingleFireLiveData<List<LegacySpeedDial>>()
        // not the sync thread: the database's suspend calls run on that one
        AppExecutor.diskIO().execute {
            change()
            result.postValue(sorted(cards.getSpeedDials()))
        }
        return result
    }
}
