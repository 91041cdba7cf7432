/*
 * Public contract for home-screen cards: speed dials with positional sort values, and dynamic
 * cards with read state. CardsDao implements it.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.Date;
import java.util.List;

public interface ICardsDao extends IMainDao {

    Date getLastCardTimestamp();

    /**
     * Posts the stored SpeedDial, with its new id and sort, once the insert is done.
     */
    SingleFireLiveData<SpeedDial> insertSpeedDial(Bookmark bookmark);

    LiveData<SpeedDial> loadSpeedDial(long id);

    SpeedDial getSpeedDial(long id);

    LiveData<List<SpeedDial>> loadSpeedDials(int limit);

    /**
     * from and to are list positions, not ids; the posted list is the reordered dials.
     */
    SingleFireLiveData<List<SpeedDial>> moveSpeedDial(int from, int to);

    SingleFireLiveData<List<SpeedDial>> removeSpeedDial(SpeedDial speedDial);

    void insertDynamicCards(List<DynamicCard> cards);

    LiveData<List<DynamicCard>> loadUnreadDynamicCards();

    void setRead(long id, boolean read);
}
