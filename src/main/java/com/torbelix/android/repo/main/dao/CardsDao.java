package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.main.entities.DynamicCardEntity;
import com.torbelix.android.repo.main.entities.SpeedDialEntity;
import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

abstract public class CardsDao implements ICardsDao {

    @Override
    public abstract Date getLastCardTimestamp();

    /*------------------
     * SPEED DIALS
     -----------------*/

    @Override
    public SingleFireLiveData<SpeedDial> insertSpeedDial(Bookmark bookmark) {
        SingleFireLiveData<SpeedDial> slf = new SingleFireLiveData<>();
        AppExecutor.syncThread().execute(() -> {
            // The new dial's sort is the current count, placing it after the existing dials when
            // their sorts run 0..n-1.
            SpeedDialEntity sde = new SpeedDialEntity(0, (byte) 1, new Date(), bookmark.getId(), count());
            long id = insertInternal(sde);
            SpeedDial speedDial = getSpeedDial(id);
            slf.postValue(speedDial);
        });
        return slf;
    }

    @Override
    public abstract LiveData<SpeedDial> loadSpeedDial(long id);

    @Override
    public abstract SpeedDial getSpeedDial(long id);

    @Override
    public abstract LiveData<List<SpeedDial>> loadSpeedDials(int limit);

    @Override
    public SingleFireLiveData<List<SpeedDial>> moveSpeedDial(int from, int dest) {
        SingleFireLiveData<List<SpeedDial>> slf = new SingleFireLiveData<>();
        AppExecutor.syncThread().execute(() -> {
            List<SpeedDial> dials = getSpeedDials();
            List<SpeedDialEntity> entities = new ArrayList<>();
            for (SpeedDial dial : dials) {
                entities.add(new SpeedDialEntity(dial.getId(), (byte) 1, new Date(), dial.getBookmarkId(), dial.getSort()));
            }
            int min = Math.min(from, dest);
            int distance = Math.abs(from - dest);
            // Removing then inserting shifts the dials in between by one. Example: 6 dials, from 1
            // to 4: the moved dial lands at 4, the dials at 2..4 move to 1..3, and sorts 1..4 are
            // rewritten.
            SpeedDialEntity fromItem = entities.remove(from);
            entities.add(dest, fromItem);
            // Only positions in the moved span get new sorts; the rest keep theirs, which is
            // correct only if sorts already matched list positions.
            for (int i = min; i <= min + distance; i++) {
                entities.get(i).setSort(i);
            }
            // Every dial is written back, each with a fresh Date, not just the renumbered ones.
            updateInternal(entities);
            List<SpeedDial> speedDials = getSpeedDials();
            slf.postValue(speedDials);
        });
        return slf;
    }

    @Override
    public SingleFireLiveData<List<SpeedDial>> removeSpeedDial(SpeedDial speedDial) {
        SingleFireLiveData<List<SpeedDial>> slf = new SingleFireLiveData<>();
        AppExecutor.syncThread().execute(() -> {
            // Delete before re-reading so the list no longer holds the removed dial.
            deleteInternal(speedDial.getId());
            int sort = speedDial.getSort();
            List<SpeedDial> dials = getSpeedDials();
            List<SpeedDialEntity> entities = new ArrayList<>();
            for (SpeedDial dial : dials) {
                entities.add(new SpeedDialEntity(dial.getId(), (byte) 1, new Date(), dial.getBookmarkId(), dial.getSort()));
            }
            // Close the gap starting at the removed dial's old sort. Example: sorts 0..4, remove
            // 2: the dials now at positions 2 and 3 had sorts 3 and 4 and get 2 and 3.
            for (int i = sort; i < entities.size(); i++) {
                entities.get(i).setSort(i);
            }
            updateInternal(entities);
            List<SpeedDial> speedDials = getSpeedDials();
            slf.postValue(speedDials);
        });
        return slf;
    }

    protected abstract List<SpeedDial> getSpeedDials();

    protected abstract long insertInternal(SpeedDialEntity sde);

    protected abstract void updateInternal(List<SpeedDialEntity> dials);

    protected abstract void deleteInternal(long id);

    protected abstract int count();

    /*------------------
     * DYNAMIC CARDS
     -----------------*/

    @Override
    public void insertDynamicCards(List<DynamicCard> cards) {
        AppExecutor.syncThread().execute(() -> {
            // cards is read on the sync thread after this method returns, so callers must not
            // change the list afterwards; source ids are kept.
            List<DynamicCardEntity> entities = new ArrayList<>(cards.size());
            for (DynamicCard card : cards) {
                entities.add(new DynamicCardEntity(card.getId(), (byte) 1, new Date(), card.getPriorityPeriod(), card.getTitle(), card.getContent(), card.getAction(), card.getActionUrl(), card.getIconUrlSmall(), card.getIconUrlLarge(), card.getHeaderImageUrl(), card.getHeaderFocusX(), card.getHeaderFocusY(), card.getMainBg(), card.getActionBg(), card.getTitleFg(), card.getContentFg(), card.getActionFg(), card.getCloseFg(), card.getBackgroundGradientSource(), card.getDelay(), card.getExpiresAt(), card.getUpdatedAt(), card.isNotification()));
            }
            insertInternal(entities);
        });
    }

    abstract protected void insertInternal(List<DynamicCardEntity> entities);

    @Override
    public abstract LiveData<List<DynamicCard>> loadUnreadDynamicCards();

    @Override
    public void setRead(long id, boolean read) {
        AppExecutor.syncThread().execute(() -> setReadInternal(id, read));
    }

    protected abstract void setReadInternal(long id, boolean read);
}
