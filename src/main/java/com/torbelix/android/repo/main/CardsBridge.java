/*
 * Static facade over speed dials and dynamic cards, backed by one instance whose dao starts as a
 * CardsDaoStub until AppVM's callback swaps in the MainRepository DAO. Before the swap, LiveData
 * loads and SingleFireLiveData results are placeholders filled after replay, and inserts and
 * speed-dial changes are queued in order. The timestamp and single speed-dial reads return null,
 * and setRead is ignored rather than queued.
 */
package com.torbelix.android.repo.main;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.main.dao.ICardsDao;
import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.Date;
import java.util.List;

public class CardsBridge extends ABridge<ICardsDao> {

    private static final CardsBridge instance = new CardsBridge();

    static {
        // The callback swaps in the real DAO and replays calls queued on the stub.
        AppVM.onReposReady(()->instance.swapDao(MainRepository.cardsDao()));
    }

    private CardsBridge() { }

    @Override
    protected ICardsDao createStub() {
        return new CardsDaoStub();
    }


    // SpeedDial
    public static LiveData<SpeedDial> loadSpeedDial(long id) {
        return instance.dao.loadSpeedDial(id);
    }

    public static SpeedDial getSpeedDial(long id) {
        // Returns null before the swap.
        return instance.dao.getSpeedDial(id);
    }

    public static LiveData<List<SpeedDial>> loadSpeedDials(int limit) {
        return instance.dao.loadSpeedDials(limit);
    }

    public static SingleFireLiveData<SpeedDial> insertSpeedDial(Bookmark bookmark) {
        return instance.dao.insertSpeedDial(bookmark);
    }

    public static SingleFireLiveData<List<SpeedDial>> moveSpeedDial(int fromSort, int toSort) {
        // Before the swap, the reordered list reaches the returned object only after replay.
        return instance.dao.moveSpeedDial(fromSort, toSort);
    }

    public static SingleFireLiveData<List<SpeedDial>> removeSpeedDial(SpeedDial speedDial) {
        return instance.dao.removeSpeedDial(speedDial);
    }


    // Cards
    public static Date getLastCardTimestamp() {
        // Returns null before the swap, so callers must handle a missing timestamp.
        return instance.dao.getLastCardTimestamp();
    }

    public static LiveData<List<DynamicCard>> loadUnreadDynamicCards() {
        return instance.dao.loadUnreadDynamicCards();
    }

    public static void insertDynamicCards(List<DynamicCard> cards) {
        instance.dao.insertDynamicCards(cards);
    }

    public static void setRead(long cardId, boolean read) {
        // Before the swap the stub does nothing here, so the read flag is not queued and has no
        // effect.
        instance.dao.setRead(cardId, read);
    }


    private static class CardsDaoStub extends DaoStub<ICardsDao> implements ICardsDao {
        @Override
        public LiveData<SpeedDial> loadSpeedDial(long id) {
            return new MediatingFutureCallback<>((ICardsDao dao) -> dao.loadSpeedDial(id)).forCache(cache);
        }

        @Override
        public SpeedDial getSpeedDial(long id) {
            return null;
        }

        @Override
        public LiveData<List<SpeedDial>> loadSpeedDials(int limit) {
            // The limit is captured and applied when the query is replayed; until then the
            // LiveData stays empty.
            return new MediatingFutureCallback<>((ICardsDao dao) -> dao.loadSpeedDials(limit)).forCache(cache);
        }

        @Override
        public SingleFireLiveData<SpeedDial> insertSpeedDial(Bookmark bookmark) {
            SingleFireLiveData<SpeedDial> ret = new SingleFireLiveData<>();
            // ret is returned at once; on replay the real insertSpeedDial result is forwarded into
            // it with postValue, which works from any thread.
            cache.add(new CachedFuture<>((dao)->ret.addSource(dao.insertSpeedDial(bookmark), ret::postValue)));
            return ret;
        }

        @Override
        public SingleFireLiveData<List<SpeedDial>> moveSpeedDial(int fromSort, int toSort) {
            SingleFireLiveData<List<SpeedDial>> ret = new SingleFireLiveData<>();
            cache.add(new CachedFuture<>((dao)->ret.addSource(dao.moveSpeedDial(fromSort, toSort), ret::postValue)));
            return ret;
        }

        @Override
        public SingleFireLiveData<List<SpeedDial>> removeSpeedDial(SpeedDial speedDial) {
            SingleFireLiveData<List<SpeedDial>> ret = new SingleFireLiveData<>();
            // The same forwarding applies here: the list produced by the real removal arrives
            // through postValue after replay.
            cache.add(new CachedFuture<>((dao)->ret.addSource(dao.removeSpeedDial(speedDial), ret::postValue)));
            return ret;
        }

        // Cards
        @Override
        public Date getLastCardTimestamp() {
            return null;
        }

        @Override
        public LiveData<List<DynamicCard>> loadUnreadDynamicCards() {
            return new MediatingFutureCallback<>(ICardsDao::loadUnreadDynamicCards).forCache(cache);
        }

        @Override
        public void insertDynamicCards(List<DynamicCard> cards) {
            cache.add(new CachedFuture<>((dao)->dao.insertDynamicCards(cards)));
        }

        @Override
        public void setRead(long cardId, boolean read) { }
    }

}
